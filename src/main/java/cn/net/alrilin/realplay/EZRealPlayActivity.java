/*
 * Activity for live video from one camera. onCreate reads the device and camera from the intent
 * and creates an SDK player bound to the SurfaceView. It wires the play/stop button and four
 * direction buttons. Playback starts in onResume and stops in onPause. Pan-tilt commands go
 * through a single background executor, so a press's start and stop reach the SDK in order.
 * onDestroy shuts the executor down and releases the player.
 */
package cn.net.alrilin.realplay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.widget.MyToast;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 萤石实时视频：显示传入设备的序列号和通道，播放/停止，按住方向键控制云台（松开停止）。
 * 由 "com.videogo.EXTRA_DEVICE_INFO" / "com.videogo.EXTRA_CAMERA_INFO" 给出设备和摄像头，缺一则关闭。
 */
public class EZRealPlayActivity extends AppCompatActivity {

    private static final String TAG = "EZRealPlayActivity";
    /**
     * Speed value passed with every pan-tilt command. All four directions use the same speed.
     */
    private static final int PTZ_SPEED = 1;

    /**
     * A single worker runs commands one at a time in submission order, so a STOP never overtakes
     * the START of the same press.
     */
    private final ExecutorService ptzExecutor = Executors.newSingleThreadExecutor();

    private EZCameraInfo cameraInfo;
    private EZPlayer player;
    /**
     * Reflects the last startRealPlay result or a stop. The play button and onPause both read it.
     */
    private boolean isPlaying;
    private TextView tv_realplay_status;
    private Button bt_realplay_play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicTool.changeAppLanguage(this);
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        // When an extra is missing, the activity finishes before the player is created. player
        // stays null, and the null checks in onResume, onPause and onDestroy cover that case.
        if (deviceInfo == null || cameraInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_ez_realplay);
        PublicTool.paddingTopRootView(this, findViewById(R.id.tmpid_ll_head));
        findViewById(R.id.head_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(deviceInfo.getDeviceSerial());
        ((TextView) findViewById(R.id.tv_camera_no)).setText(getString(R.string.sc_realplay_camera, cameraInfo.getCameraNo()));
        tv_realplay_status = findViewById(R.id.tv_realplay_status);
        bt_realplay_play = findViewById(R.id.bt_realplay_play);

        SurfaceView surfaceView = findViewById(R.id.realplay_sv);
        // The player is tied to the camera's own serial and channel number, which come from the
        // camera extra rather than the device extra.
        player = EmcpApplication.getOpenSDK().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        player.setSurfaceHold(surfaceView.getHolder());
        bt_realplay_play.setOnClickListener(v -> {
            if (isPlaying) {
                stopPlay();
            } else {
                startPlay();
            }
        });
        setPtzButton(R.id.ptz_up, EZConstants.EZPTZCommand.EZPTZCommandUp);
        setPtzButton(R.id.ptz_down, EZConstants.EZPTZCommand.EZPTZCommandDown);
        setPtzButton(R.id.ptz_left, EZConstants.EZPTZCommand.EZPTZCommandLeft);
        setPtzButton(R.id.ptz_right, EZConstants.EZPTZCommand.EZPTZCommandRight);
    }

    private void startPlay() {
        // A false return counts as not playing, so the button keeps offering Play and the status
        // shows the failure text.
        isPlaying = player.startRealPlay();
        showState(isPlaying ? R.string.sc_realplay_playing : R.string.sc_realplay_fail);
    }

    private void stopPlay() {
        player.stopRealPlay();
        // The flag is cleared without checking stopRealPlay's outcome.
        isPlaying = false;
        showState(R.string.sc_realplay_stopped);
    }

    private void showState(int textId) {
        tv_realplay_status.setText(textId);
        // The label depends on isPlaying, so callers update the flag before calling this.
        bt_realplay_play.setText(isPlaying ? R.string.sc_realplay_stop : R.string.sc_realplay_play);
    }

    /**
     * 按下开始转动，松开或取消时停止
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setPtzButton(int viewId, EZConstants.EZPTZCommand command) {
        // The press works on raw touch events: down sends START, and up or cancel sends STOP.
        // Moves are ignored.
        findViewById(viewId).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                controlPtz(command, EZConstants.EZPTZAction.EZPTZActionSTART);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                controlPtz(command, EZConstants.EZPTZAction.EZPTZActionSTOP);
            }
            // Returning false leaves the view's own touch handling running, for example its
            // pressed state.
            return false;
        });
    }

    /**
     * 云台控制是网络请求，放到子线程执行
     */
    private void controlPtz(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        ptzExecutor.execute(() -> {
            try {
                // This call runs on the executor thread. A BaseException is logged with its error
                // code and shown as a toast on the UI thread.
                EmcpApplication.getOpenSDK().controlPTZ(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), command, action, PTZ_SPEED);
            } catch (BaseException e) {
                Log.e(TAG, "controlPTZ " + e.getErrorCode());
                runOnUiThread(() -> MyToast.show2(R.string.sc_ptz_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback also starts on the first resume after onCreate, so opening the screen starts
        // the video without a tap.
        if (player != null) {
            startPlay();
        }
    }

    @Override
    protected void onPause() {
        // Stops only a stream that is running, so a failed start is not stopped again.
        if (player != null && isPlaying) {
            stopPlay();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdown still runs commands already queued, such as a pending STOP, but accepts no new
        // ones.
        ptzExecutor.shutdown();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
