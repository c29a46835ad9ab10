/*
 * Plain mutable holder for one queued toast, built by ToastManager.buildMessage and read when the
 * toast is created and shown. duration goes to Toast.setDuration and also sets the delay before
 * the next toast; gravity and the offsets go to Toast.setGravity. priority and isUrgent steer the
 * queue rules, and isShowing marks a message that merges and urgent removals must leave alone.
 */
package toast;

/**
 * 通知消息
 */
public class ToastMessage {

    /**
     * 通知文字
     */
    private String text;
    /**
     * 停留时间
     */
    private int duration;
    /**
     * 重力位置
     */
    private int gravity;
    /**
     * 位置偏移 x
     */
    private int xOffset;
    /**
     * 位置偏移 y
     */
    private int yOffset;
    /**
     * 优先级，合并未显示的普通消息时，优先级不低于原消息的新消息会覆盖原消息
     */
    private int priority;
    /**
     *  是否为紧急消息，紧急消息入队时会移除未显示的普通消息
     */
    private boolean isUrgent;
    /**
     * 是否已显示
     */
    private boolean isShowing;


    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPriority() {
        return priority;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setUrgent(boolean urgent) {
        isUrgent = urgent;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * ToastManager sets this to true when it starts the show chain with this message; mergeInto
     * does not copy it.
     */
    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }
}
