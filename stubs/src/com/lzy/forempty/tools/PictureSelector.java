/**
 * Stand-in for the picker library's PictureSelector. openGallery/openCamera start the system
 * picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) for the caller's result, and
 * obtainMultipleResult turns that result into LocalMedia with local file paths: a picked
 * content:// file is copied into the app's cache, a camera picture is saved there. No cropping
 * or compression is done: the picked file also stands as the crop result.
 * The previews show the file in a full-screen dialog.
 */
package com.lzy.forempty.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lzy.forempty.tools.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * The theme is ignored because the system picker and camera are used; the library applies it
     * to its own picker screen.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    void requestCameraPermission(int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Only the item at position is shown, with no paging to the other items in medias, unlike the
     * library's preview screen, which pages through the whole list.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeFile(medias.get(position).getPath()));
        showFullScreen(image);
    }

    public void externalPictureVideo(String path) {
        VideoView video = new VideoView(activity);
        video.setVideoPath(path);
        video.start();
        showFullScreen(video);
    }

    public void externalPictureAudio(String path) {
        externalPictureVideo(path);
    }

    private void showFullScreen(View view) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                medias.add(toLocalMedia(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            medias.add(toLocalMedia(data.getData()));
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            Bitmap photo = data.getParcelableExtra("data");
            File file = newCacheFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                medias.add(new LocalMedia(file.getPath(), file.getPath(), "image/jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return medias;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        if (type == null) {
            type = "image/jpeg";
        }
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = newCacheFile(extension == null ? "" : "." + extension);
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            path = file.getPath();
        }
        return new LocalMedia(path, path, type);
    }

    private static File newCacheFile(String extension) {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + extension);
    }
}
