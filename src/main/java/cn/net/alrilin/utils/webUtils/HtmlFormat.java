/*
 * Rewrites image sources in HTML text so a WebView can load them, then returns the whole parsed
 * document as text.
 */
package cn.net.alrilin.utils.webUtils;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFormat {
    static String TAG = "HtmlFormat";
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element e : elements) {
            // Relative notice uploads get the base URL prefixed and width and height set to auto.
            // Protocol-relative //img links get https: prefixed. Other images are left as they
            // are.
            if (e.attr("src").startsWith("upload/notice")) {
                e.attr("width", "auto");
                e.attr("height", "auto");
                e.attr("src", NetUtilsTools.getBaseUrl() + e.attr("src") );
            } else if (e.attr("src").startsWith("//img")) {
                String newSrc = "https:" + e.attr("src");
                e.attr("width", "auto");
                e.attr("height", "auto");
                e.attr("src", newSrc);
            }
        }

        return doc.toString();
    }
}
