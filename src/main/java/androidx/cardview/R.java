package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardBackgroundColor=0x7f03007e;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardCornerRadius=0x7f03007f;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardElevation androidx.cardview:cardElevation}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardElevation=0x7f030080;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardMaxElevation=0x7f030082;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardPreventCornerOverlap=0x7f030083;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardUseCompatPadding=0x7f030084;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #contentPadding androidx.cardview:contentPadding}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int contentPadding=0x7f0300e1;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int contentPaddingBottom=0x7f0300e2;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int contentPaddingLeft=0x7f0300e3;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int contentPaddingRight=0x7f0300e4;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int contentPaddingTop=0x7f0300e5;
    /**
     * <h3>Related XML Attributes</h3>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #cardViewStyle androidx.cardview:cardViewStyle}</code></td><td></td></tr>
     * </table>
     * @attr description
     */
  
    public static final int cardViewStyle=0x7f030085;

    private attr() {}
  }
  public static final class color {
    public static final int cardview_dark_background=0x7f050060;
    public static final int cardview_light_background=0x7f050061;
    public static final int cardview_shadow_end_color=0x7f050062;
    public static final int cardview_shadow_start_color=0x7f050063;

    private color() {}
  }
  public static final class dimen {
    public static final int cardview_compat_inset_shadow=0x7f06006a;
    public static final int cardview_default_elevation=0x7f06006b;
    public static final int cardview_default_radius=0x7f06006c;

    private dimen() {}
  }
  public static final class style {
    public static final int Base_CardView=0x7f110032;
    public static final int CardView=0x7f110107;
    public static final int CardView_Dark=0x7f110108;
    public static final int CardView_Light=0x7f110109;

    private style() {}
  }
  public static final class styleable {
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
     * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
     * "<code>#<i>aarrggbb</i></code>".
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     *
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     *
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardElevation
     */
    public static final int CardView_cardElevation = 4;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     *
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     *
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     *
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     * @attr name androidx.cardview:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>This may be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a <a href="/guide/topics/resources/more-resources.html#more-dimension">Dimension</a>
     * value.
     * @attr name androidx.cardview:contentPadding
     */
    public static final int CardView_contentPadding = 8;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>This may be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a <a href="/guide/topics/resources/more-resources.html#more-dimension">Dimension</a>
     * value.
     * @attr name androidx.cardview:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>This may be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a <a href="/guide/topics/resources/more-resources.html#more-dimension">Dimension</a>
     * value.
     * @attr name androidx.cardview:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>This may be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a <a href="/guide/topics/resources/more-resources.html#more-dimension">Dimension</a>
     * value.
     * @attr name androidx.cardview:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     *
     *
     * <p>This may be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a <a href="/guide/topics/resources/more-resources.html#more-dimension">Dimension</a>
     * value.
     * @attr name androidx.cardview:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;
    /**
     * Attributes that can be used with a CardView.
     *
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      android.R.attr.minWidth, android.R.attr.minHeight, cn.net.alrilin.R.attr.cardBackgroundColor,
      cn.net.alrilin.R.attr.cardCornerRadius, cn.net.alrilin.R.attr.cardElevation, cn.net.alrilin.R.attr.cardMaxElevation,
      cn.net.alrilin.R.attr.cardPreventCornerOverlap, cn.net.alrilin.R.attr.cardUseCompatPadding, cn.net.alrilin.R.attr.contentPadding,
      cn.net.alrilin.R.attr.contentPaddingBottom, cn.net.alrilin.R.attr.contentPaddingLeft, cn.net.alrilin.R.attr.contentPaddingRight,
      cn.net.alrilin.R.attr.contentPaddingTop
    };
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;
    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;

    private styleable() {}
  }
}
