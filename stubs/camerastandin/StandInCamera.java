// Stand-in for the device's camera, which this JVM has not got: a CameraX camera implementation
// (CameraX finds it through the manifest's MetadataHolderService meta-data, where camera-camera2
// would name its own) with one back camera whose frames are the image last handed to show().
package camerastandin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.CameraIdentifier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The camera "sees" the last image handed to {@link #show}: while an image analysis is bound, each
 * of its image readers gets a frame of that image (YUV_420_888, luminance from the pixels) ten
 * times a second. Preview surfaces get nothing.
 */
public class StandInCamera implements CameraXConfig.Provider {

    private static final String CAMERA_ID = "0";
    private static final long FRAME_INTERVAL_MS = 100;

    private static volatile Frame current;
    private static final Set<FrameReader> READERS = new CopyOnWriteArraySet<>();
    private static ScheduledExecutorService ticker;

    /** Puts the image in front of the camera; the next frames show it. */
    public static void show(@NonNull Bitmap image) {
        current = Frame.of(image);
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, limiter, timeout, config, calculator)
                        -> new Factory())
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> new UseCaseDefaults())
                .build();
    }

    private static synchronized void startTicking() {
        if (ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "stand-in camera");
                thread.setDaemon(true);
                return thread;
            });
            ticker.scheduleWithFixedDelay(() -> {
                if (current != null) {
                    for (FrameReader reader : READERS) {
                        reader.frameArrived();
                    }
                }
            }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** One image as the camera delivers it: a full-size Y plane and quarter-size U and V planes. */
    private static final class Frame {
        final int width;
        final int height;
        final byte[] y;
        final byte[] chroma;

        private Frame(int width, int height, byte[] y, byte[] chroma) {
            this.width = width;
            this.height = height;
            this.y = y;
            this.chroma = chroma;
        }

        static Frame of(Bitmap image) {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                y[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
            }
            byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            // Both chroma planes hold 128 whatever the bitmap's colours, so every frame is grey; a
            // device camera's U and V planes carry the scene's colour.
            Arrays.fill(chroma, (byte) 128);
            return new Frame(width, height, y, chroma);
        }
    }

    /** Where the image analysis reads its frames: a reader fed by the ticker. */
    private static final class FrameReader implements ImageReaderProxy {
        private final int maxImages;
        /**
         * Nothing drawn into this surface reaches the reader, because frames come only from the
         * ticker; an ImageReader's images are whatever producers draw into its surface.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));
        private OnImageAvailableListener listener;
        private Executor executor;

        FrameReader(int maxImages) {
            this.maxImages = maxImages;
        }

        synchronized void frameArrived() {
            if (listener != null) {
                OnImageAvailableListener target = listener;
                executor.execute(() -> target.onImageAvailable(this));
            }
        }

        @Nullable
        @Override
        public ImageProxy acquireLatestImage() {
            Frame frame = current;
            // Each call wraps the current frame in a new image, with no queue behind it, so
            // maxImages never limits how many images are open at once; an ImageReader throws
            // IllegalStateException once that many images are acquired and not closed.
            return frame == null ? null : new FrameImage(frame, SystemClock.uptimeMillis() * 1_000_000L);
        }

        @Nullable
        @Override
        public ImageProxy acquireNextImage() {
            // Gives the current frame again, whereas ImageReader's acquireNextImage hands out the
            // oldest queued image.
            return acquireLatestImage();
        }

        @Override
        public synchronized void close() {
            READERS.remove(this);
            listener = null;
        }

        /**
         * The size follows the image last passed to show() and is 0 before the first call, whereas
         * an ImageReader's size is fixed when it is created.
         */
        @Override
        public int getHeight() {
            Frame frame = current;
            return frame == null ? 0 : frame.height;
        }

        @Override
        public int getWidth() {
            Frame frame = current;
            return frame == null ? 0 : frame.width;
        }

        @Override
        public int getImageFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getMaxImages() {
            return maxImages;
        }

        @Nullable
        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public synchronized void setOnImageAvailableListener(@NonNull OnImageAvailableListener listener,
                                                             @NonNull Executor executor) {
            this.listener = listener;
            this.executor = executor;
            READERS.add(this);
            startTicking();
        }

        @Override
        public synchronized void clearOnImageAvailableListener() {
            listener = null;
            READERS.remove(this);
        }
    }

    private static final class FrameImage implements ImageProxy {
        private final Frame frame;
        private final long timestamp;
        private Rect cropRect;

        FrameImage(Frame frame, long timestamp) {
            this.frame = frame;
            this.timestamp = timestamp;
            this.cropRect = new Rect(0, 0, frame.width, frame.height);
        }

        @Override
        public void close() {
        }

        @NonNull
        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(@Nullable Rect rect) {
            cropRect = rect == null ? new Rect(0, 0, frame.width, frame.height) : rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @NonNull
        @Override
        public PlaneProxy[] getPlanes() {
            int chromaStride = (frame.width + 1) / 2;
            return new PlaneProxy[]{plane(frame.y, frame.width), plane(frame.chroma, chromaStride),
                    plane(frame.chroma, chromaStride)};
        }

        private static PlaneProxy plane(byte[] data, int rowStride) {
            return new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @NonNull
                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data).asReadOnlyBuffer();
                }
            };
        }

        @NonNull
        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @NonNull
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    // Always 0, whatever the sensor or device orientation.
                    return 0;
                }

                @Override
                public void populateExifData(@NonNull ExifData.Builder exifBuilder) {
                }
            };
        }

        @Nullable
        @Override
        public Image getImage() {
            // Always null; an ImageProxy from a device reader wraps the android.media.Image it
            // came from.
            return null;
        }
    }

    /** Defaults every use case gets from this camera; image analysis reads through FrameReader. */
    private static final class UseCaseDefaults implements UseCaseConfigFactory {
        @NonNull
        @Override
        public Config getConfig(@NonNull CaptureType captureType, int captureMode) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (resolution, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            if (captureType == CaptureType.IMAGE_ANALYSIS) {
                options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        (width, height, format, queueDepth, usage) -> new FrameReader(queueDepth));
            }
            return options;
        }
    }

    /** Every stream gets the first size asked for, or VGA. */
    private static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public void onCamerasUpdated(@NonNull List<String> cameraIds) {
        }

        @NonNull
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, @NonNull String cameraId, int imageFormat,
                                                    @NonNull Size size, @NonNull StreamUseCase streamUseCase) {
            // Always gives the VGA size class, ignoring the size passed in.
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA,
                    streamUseCase);
        }

        @NonNull
        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(
                int cameraMode, @NonNull String cameraId, @NonNull List<AttachedSurfaceInfo> existingSurfaces,
                @NonNull Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap,
                boolean isPreviewStabilizationOn, boolean hasVideoCapture, boolean isFeatureComboInvocation,
                boolean findMaxSupportedFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newUseCaseConfigsSupportedSizeMap.entrySet()) {
                Size size = entry.getValue().isEmpty() ? new Size(640, 480) : entry.getValue().get(0);
                specs.put(entry.getKey(), StreamSpec.builder(size).build());
            }
            Map<AttachedSurfaceInfo, StreamSpec> attached = new HashMap<>();
            for (AttachedSurfaceInfo info : existingSurfaces) {
                attached.put(info, StreamSpec.builder(info.getSize()).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, attached, 30);
        }
    }

    private static final class Factory implements CameraFactory {
        private final Camera camera = new Camera();

        @Override
        public void onCameraIdsUpdated(@NonNull List<String> cameraIds) {
        }

        @NonNull
        @Override
        public CameraInternal getCamera(@NonNull String cameraId) {
            return camera;
        }

        @NonNull
        @Override
        public Set<String> getAvailableCameraIds() {
            return Collections.singleton(CAMERA_ID);
        }

        @NonNull
        @Override
        public CameraCoordinator getCameraCoordinator() {
            return new Coordinator();
        }

        @Nullable
        @Override
        public Object getCameraManager() {
            return null;
        }

        @NonNull
        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(CAMERA_ID)));
        }
    }

    private static final class Coordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;
        private List<CameraInfo> active = new ArrayList<>();

        @Override
        public void onCamerasUpdated(@NonNull List<String> cameraIds) {
        }

        @NonNull
        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @NonNull
        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return active;
        }

        @Override
        public void setActiveConcurrentCameraInfos(@NonNull List<CameraInfo> cameraInfos) {
            active = new ArrayList<>(cameraInfos);
        }

        @Nullable
        @Override
        public String getPairedConcurrentCameraId(@NonNull String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            mode = cameraOperatingMode;
        }

        @Override
        public void addListener(@NonNull ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(@NonNull ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }
    }

    /** Opening needs no device: the use cases attached are what is running. */
    private static final class Camera implements CameraInternal {
        private final LiveDataObservable<State> state = new LiveDataObservable<>();
        private final Info info = new Info();
        private final Control control = new Control();
        private final Set<UseCase> attached = new HashSet<>();

        Camera() {
            state.postValue(State.CLOSED);
        }

        @Override
        public void open() {
            // Only the state changes: no device is opened, so opening can never fail or report an
            // error state.
            state.postValue(State.OPEN);
            info.cameraState.postValue(CameraState.create(CameraState.Type.OPEN));
        }

        @Override
        public void close() {
            state.postValue(State.CLOSED);
            info.cameraState.postValue(CameraState.create(CameraState.Type.CLOSED));
        }

        @NonNull
        @Override
        public ListenableFuture<Void> release() {
            close();
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public Observable<State> getCameraState() {
            return state;
        }

        @Override
        public void attachUseCases(@NonNull Collection<UseCase> useCases) {
            attached.addAll(useCases);
            open();
        }

        @Override
        public void detachUseCases(@NonNull Collection<UseCase> useCases) {
            attached.removeAll(useCases);
            if (attached.isEmpty()) {
                close();
            }
        }

        @NonNull
        @Override
        public CameraControlInternal getCameraControlInternal() {
            return control;
        }

        @NonNull
        @Override
        public CameraInfoInternal getCameraInfoInternal() {
            return info;
        }

        @Override
        public void onUseCaseActive(@NonNull UseCase useCase) {
        }

        @Override
        public void onUseCaseInactive(@NonNull UseCase useCase) {
        }

        @Override
        public void onUseCaseUpdated(@NonNull UseCase useCase) {
        }

        @Override
        public void onUseCaseReset(@NonNull UseCase useCase) {
        }
    }

    private static final class Info implements CameraInfoInternal {
        private static final List<Size> SIZES = Arrays.asList(new Size(1920, 1080), new Size(1280, 720),
                new Size(640, 480));
        final MutableLiveData<CameraState> cameraState =
                new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));

        @NonNull
        @Override
        public String getCameraId() {
            return CAMERA_ID;
        }

        @Override
        public int getLensFacing() {
            return CameraSelector.LENS_FACING_BACK;
        }

        @NonNull
        @Override
        public Object getCameraCharacteristics() {
            return Collections.emptyMap();
        }

        @Nullable
        @Override
        public Object getPhysicalCameraCharacteristics(@NonNull String physicalCameraId) {
            return null;
        }

        @Override
        public void addSessionCaptureCallback(@NonNull Executor executor, @NonNull CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(@NonNull CameraCaptureCallback callback) {
        }

        @NonNull
        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(Collections.emptyList());
        }

        @NonNull
        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @NonNull
        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @NonNull
        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return new HashSet<>(Arrays.asList(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, ImageFormat.JPEG));
        }

        @NonNull
        @Override
        public List<Size> getSupportedResolutions(int format) {
            return SIZES;
        }

        @NonNull
        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @NonNull
        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @NonNull
        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @NonNull
        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(@NonNull Size size) {
            return Collections.emptySet();
        }

        @NonNull
        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @NonNull
        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(@NonNull Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @NonNull
        @Override
        public Rect getSensorRect() {
            return new Rect(0, 0, 1920, 1080);
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @NonNull
        @Override
        public LiveData<Integer> getTorchState() {
            // Gives a new LiveData holding 0 on every call, so an observer never sees the torch
            // state change.
            return new MutableLiveData<>(0);
        }

        @NonNull
        @Override
        public LiveData<ZoomState> getZoomState() {
            return new MutableLiveData<>();
        }

        @NonNull
        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return 0;
                }

                @NonNull
                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                @NonNull
                @Override
                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        @NonNull
        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @NonNull
        @Override
        public String getImplementationType() {
            return "stand-in";
        }

        @NonNull
        @Override
        public CameraSelector getCameraSelector() {
            return CameraSelector.DEFAULT_BACK_CAMERA;
        }
    }

    /** No flash, zoom, focus or exposure to drive: requests succeed at once. */
    private static final class Control implements CameraControlInternal {
        private int flashMode;
        private boolean zslDisabled;
        private Config interop = MutableOptionsBundle.create();

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        @Override
        public void addZslConfig(@NonNull SessionConfig.Builder sessionConfigBuilder) {
        }

        @Override
        public void clearZslConfig() {
        }

        @Override
        public void setZslDisabledByUserCaseConfig(boolean disabled) {
            zslDisabled = disabled;
        }

        @Override
        public boolean isZslDisabledByByUserCaseConfig() {
            return zslDisabled;
        }

        @NonNull
        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(@NonNull List<CaptureConfig> captureConfigs,
                                                                        int captureMode, int flashType) {
            return Futures.immediateFuture(Collections.emptyList());
        }

        @NonNull
        @Override
        public SessionConfig getSessionConfig() {
            return SessionConfig.defaultEmptySessionConfig();
        }

        @Override
        public void addInteropConfig(@NonNull Config config) {
            interop = config;
        }

        @Override
        public void clearInteropConfig() {
            interop = MutableOptionsBundle.create();
        }

        @NonNull
        @Override
        public Config getInteropConfig() {
            return interop;
        }

        @NonNull
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }

        @NonNull
        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            // Succeeds at once with the index it was given, although nothing applies it.
            return Futures.immediateFuture(value);
        }
    }
}
