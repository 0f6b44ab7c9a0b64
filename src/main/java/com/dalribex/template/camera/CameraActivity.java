/*
 * onCreate reads the target path, hint and options from the starting Intent, opens the first
 * camera, picks a picture size and then waits for the preview surface, where surfaceCreated starts
 * the preview. The shutter button disables itself and asks for a JPEG, whose bytes are written
 * directly to the target file before the activity finishes. A failure to open, preview or save
 * shows a toast and finishes without setting a result, so the caller receives RESULT_CANCELED. The
 * preview stops when the surface goes, and the camera is released in onDestroy.
 */
package com.dalribex.template.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalribex.template.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 简单的自定义相机：预览、提示和快门；照片写到 "file" 所给的路径，并以 RESULT_OK 返回该路径
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    private Camera camera;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Intent intent = getIntent();
        // The photo bytes are written to exactly this path.
        filePath = intent.getStringExtra("file");
        ((TextView) findViewById(R.id.tv_camera_hint)).setText(intent.getStringExtra("hint"));
        // This extra is optional. True hides the guide frame; the default false keeps it.
        if (intent.getBooleanExtra("hideBounds", false)) {
            findViewById(R.id.v_camera_bounds).setVisibility(View.GONE);
        }
        try {
            // Camera.open throws RuntimeException when the camera is in use or access is denied,
            // and that case follows the no-camera path.
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            fail("无法打开相机");
            // Returning here stops setup, so no listener is attached for a camera that did not
            // open.
            return;
        }
        // Without this extra the limit is Integer.MAX_VALUE, so the largest supported size is
        // chosen.
        setPictureSize(intent.getIntExtra("maxPicturePixels", Integer.MAX_VALUE));
        ((SurfaceView) findViewById(R.id.sv_camera)).getHolder().addCallback(this);
        findViewById(R.id.btn_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from calling takePicture while a
                // capture is still running.
                v.setEnabled(false);
                takePicture();
            }
        });
    }

    /** 选不超过 maxPixels 的最大照片尺寸 */
    private void setPictureSize(long maxPixels) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            long pixels = (long) size.width * size.height;
            // Example: with sizes 4000x3000, 3264x2448 and 1600x1200 and a limit of 8,000,000, the
            // 12,000,000 size is skipped and 3264x2448 (7,990,272) is kept.
            if (pixels <= maxPixels && (best == null || pixels > (long) best.width * best.height)) {
                best = size;
            }
        }
        // If every size exceeds the limit, the camera keeps its default picture size.
        if (best != null) {
            parameters.setPictureSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }

    private void takePicture() {
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // Try-with-resources closes the stream even when the write fails.
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    out.write(data);
                } catch (IOException e) {
                    fail("保存照片失败");
                    return;
                }
                // RESULT_OK is set only after a complete write, and the path is returned for the
                // caller to read.
                setResult(RESULT_OK, new Intent().putExtra("file", filePath));
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // setPreviewDisplay throws IOException when the surface cannot be used, and the
            // activity then closes.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            fail("无法打开相机");
        }
    }

    /**
     * This is the shared exit for all error paths.
     */
    private void fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The field is null once onDestroy has released the camera.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the camera device. Setting the field to null makes the surfaceDestroyed
        // check skip a camera that is already released.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
