package decodeconfig;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * How the analyzers decode a frame: the ZXing hints, which part of the frame (all of it, a given
 * rectangle, or a centred square of areaRatio of the shorter edge, moved by the offsets), and
 * whether a rotated and an inverted try follow a failed one.
 */
public class DecodeConfig {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean fullAreaScan = true;
    @Nullable
    private Rect areaRect;
    private float areaRatio = 0.8f;
    private int areaOffsetX;
    private int areaOffsetY;
    private boolean rotateEnabled = true;
    private boolean invertEnabled = true;

    public DecodeConfig() {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_128, BarcodeFormat.EAN_13));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    @Nullable
    public Rect getAreaRect() {
        return areaRect;
    }

    public float getAreaRatio() {
        return areaRatio;
    }

    public int getAreaOffsetX() {
        return areaOffsetX;
    }

    public int getAreaOffsetY() {
        return areaOffsetY;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public boolean isInvertEnabled() {
        return invertEnabled;
    }
}
