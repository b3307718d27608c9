// Stand-in for the photo-movie engine's recorder (PhotoMovieRecorder): on a worker thread it draws every frame of
// the renderer's movie into a bitmap and encodes it with jcodec as H.264 into an mp4 at the given path, with the
// music's MP3 frames as its sound track; progress and finish are told on the main looper.
package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.opengl.GLES20Canvas;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import org.jcodec.api.transcode.PixelStore;
import org.jcodec.api.transcode.SinkImpl;
import org.jcodec.api.transcode.VideoFrameWithPacket;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.scale.ColorUtil;

import java.io.File;

public class PhotoMovieRecorder {

    public interface OnRecordListener {
        void onRecordFinish(boolean complete);

        void onRecordProgress(int recordedFrames, int totalFrames);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private int frameRate;
    private String output;
    private String music;
    private GLSurfaceMovieRenderer renderer;
    private Exception audioException;

    public PhotoMovieRecorder(Context context) {
    }

    /**
     * bitRate and iFrameInterval are ignored and every frame is written as a key frame, unlike the
     * library, which passes both to its encoder.
     */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String path) {
        this.width = width & ~1;
        this.height = height & ~1;
        this.frameRate = frameRate;
        output = path;
    }

    public void setMusic(String musicPath) {
        music = musicPath;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public Exception getAudioRecordException() {
        return audioException;
    }

    public void startRecord(OnRecordListener listener) {
        new Thread(() -> {
            boolean complete = record(listener);
            handler.post(() -> listener.onRecordFinish(complete));
        }).start();
    }

    private boolean record(OnRecordListener listener) {
        GLES20Canvas canvas = new GLES20Canvas();
        renderer.setDrawOnCallingThread(true);
        renderer.setPainter(canvas);
        renderer.onSurfaceChanged(null, width, height);
        int totalFrames = renderer.getPhotoMovie().duration(true) * frameRate / 1000;
        for (PhotoData photo : renderer.getPhotoMovie().getPhotoSource().photos()) {
            photo.prepare();
        }
        try {
            SinkImpl sink = SinkImpl.createWithStream(NIOUtils.writableChannel(new File(output)), Format.MOV, Codec.H264, Codec.MP3);
            sink.init();
            Picture rgb = Picture.create(width, height, ColorSpace.RGB);
            byte[] rgbData = rgb.getPlaneData(0);
            int[] pixels = new int[width * height];
            for (int frame = 0; frame < totalFrames; frame++) {
                renderer.drawMovieFrame(frame * 1000 / frameRate);
                canvas.bitmap().getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < pixels.length; i++) {
                    rgbData[3 * i] = (byte) ((pixels[i] >> 16 & 0xff) - 128);
                    rgbData[3 * i + 1] = (byte) ((pixels[i] >> 8 & 0xff) - 128);
                    rgbData[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
                }
                Picture yuv = Picture.create(width, height, sink.getInputColor());
                ColorUtil.getTransform(ColorSpace.RGB, yuv.getColor()).transform(rgb, yuv);
                sink.outputVideoFrame(new VideoFrameWithPacket(Packet.createPacket(null, frame, frameRate, 1, frame,
                        Packet.FrameType.KEY, null), new PixelStore.LoanerPicture(yuv, 0)));
                int recorded = frame + 1;
                handler.post(() -> listener.onRecordProgress(recorded, totalFrames));
            }
            if (music != null) {
                try (SeekableByteChannel in = NIOUtils.readableChannel(new File(music))) {
                    MPEGAudioDemuxer demuxer = new MPEGAudioDemuxer(in);
                    Packet packet;
                    while ((packet = demuxer.nextFrame()) != null && packet.getPtsD() * frameRate < totalFrames) {
                        sink.outputAudioPacket(packet, demuxer.getMeta().getAudioCodecMeta());
                    }
                } catch (Exception e) {
                    audioException = e;
                }
            }
            sink.finish();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            renderer.releaseNow();
        }
    }
}
