/*
 * Base screen whose subclasses supply a layout id and two set-up hooks. onCreate applies the app
 * language, sets pan mode for the soft keyboard, inflates the layout, binds ButterKnife views,
 * then calls initView and then initData. It keeps a camera output file across recreation and uses
 * the same delayed, opt-in, per-user tilt-to-rotate logic as BaseActivity.
 */
package cn.net.alrilin.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class BaseNewActivity extends AppCompatActivity {

	protected abstract int getlayout();
	protected abstract void initView();
	protected abstract void initData();

    /**
     * Same text as the suffix of the per-user key read in the orientation listener, which builds
     * that key from a literal.
     */
    public static final String HORIZONTAL_SCREEN_ENABLE = "horizontal_screen_enable";

    private int mScreenProtrait = 1;
    private int mCurrentOrient  = 1;
    private OrientationEventListener mOrientationListener;

    private MyHandler myHandler;
    public final int SCREEN_SHOW_MESSAGE_WHAT = 10000;

    /** The file a camera screen asked the camera app to write, kept across recreation. */
    protected File f_camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 切换多语言
        PublicTool.changeAppLanguage(this);
        //键盘弹出时平移窗口，避免遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getlayout());
        // Binding follows setContentView so the annotated views exist, and precedes initView so
        // they are usable there.
        ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        initView();
        initData();
        // Started last, after initData, and only once myHandler exists, since the listener's
        // callbacks post to it.
        startOrientationChangeListener();
    }

    /**
     * @ description:保存数据，屏幕方向变化时
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null file is not written, so on restore the key is missing and f_camera stays null.
        if (f_camera != null) {
            outState.putString("f_camera", f_camera.getAbsolutePath());
        }
        try {
            saveInstanceDate(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void saveInstanceDate(Bundle outState) {}

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and onStart, so on recreation f_camera is still null inside initView
        // and initData.
        String cameraPath = savedInstanceState.getString("f_camera");
        if (cameraPath != null) {
            f_camera = new File(cameraPath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PublicTool.changeAppLanguage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    //横屏开关
    //不同activity 自由设置是否支持横屏
    public boolean isSupportHorizontalScreenEnable(){
        return false;
    }

    private String getLoginerName(){
        String username = CacheTool.getString(EmcpApplication.context, "user_name");
        // An undefindkey result becomes an empty name, so the setting read below uses the key
        // _horizontal_screen_enable.
        if(username.equals("undefindkey")){
            return "";
        }
        return username;
    }

    //加入方向变化监听
    private final void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                //不支持就直接返回
                if(!isSupportHorizontalScreenEnable()){
                    return;
                }
                //能支持 还得要读配置表
                final String loginerName = getLoginerName();
                // A missing setting defaults to true, so an opted-in screen rotates until the
                // user's value is stored as false.
                boolean horizontalScreenEnable = CacheTool.getBoolean(BaseNewActivity.this,loginerName+"_horizontal_screen_enable", true);
                if(!horizontalScreenEnable){
                    return;
                }
                // Integer bands: 0–45 or 315–360 portrait, 226–314 landscape, 136–224 reverse
                // portrait, 46–134 reverse landscape. 135, 225 and the unknown value -1 fall
                // through and change nothing. A reading of 300 sets code 2 and, if the last code
                // differs, schedules landscape.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315 && rotation <= 360)) {
                    mCurrentOrient = 1;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                } else if (rotation > 225 && rotation < 315) {
                    mCurrentOrient = 2;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (rotation > 135 && rotation < 225) {
                    mCurrentOrient = 3;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                } else if (rotation > 45 && rotation < 135) {
                    mCurrentOrient = 4;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * 延迟800ms再设置屏幕方向，只保留最后一次变化
     */
    private void OrientationChanged(int orientationType){
        // Removing the queued message first means rapid turns collapse into one request: 270 then
        // 180 within 800 ms ends in reverse portrait only.
        myHandler.removeMessages(SCREEN_SHOW_MESSAGE_WHAT);
        Message message = myHandler.obtainMessage();
        message.what = SCREEN_SHOW_MESSAGE_WHAT;
        message.arg1 = orientationType;
        myHandler.sendMessageDelayed(message,800);
    }

    private class MyHandler extends Handler {

        private WeakReference<Activity> weakReference;

        public MyHandler(Activity activity) {
            this.weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores messages once the activity held weakly has been collected.
            if (weakReference.get() == null) {
                return;
            }
            if (msg.what == SCREEN_SHOW_MESSAGE_WHAT) {
                int orientationType = msg.arg1;
                setRequestedOrientation(orientationType);
            }
        }
    }


}
