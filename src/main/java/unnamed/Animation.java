package unnamed;

/**
 * An animation is an image that is made up of one or more frames, and
 * is drawn with some time offset.
 */
public final class Animation extends Image implements Renderable, Animatable {

    private int                elapsed;
    private int                duration;
    private Frame[]            frames;
    private Dimension          size, scaledSize;
    private long               lastFrameTime = -1;
    private int                frameDelay = 100;
    private boolean            looping = true;

    
    private Animation() {
        super(null);
    }
    
    /**
     * Renders the current state into a new opaque white image and returns its pixels.
     */
    public final int[] render() {
        int width = getWidth(), height = getHeight();
        Image img = create(width, height, 0xFFFFFFFF);
        this.drawScaled(img.getCanvas(), new Rect(0, 0, getWidth(), getHeight()));
        return img.render();
    }
    
    public final int[] getPixels() {
        return this.render();
    }
    
    /**
     * Builds an animation.
     * @param duration the animation's duration, msec
     * @param frames the animation's list of frames to render
     * @param size if the animation were not scaled, how big would it be
     * @throws IllegalArgumentException if duration <= 0
     */
    public static Animation create(int duration, Frame[] frames, Dimension size) {
        if (duration <= 0)
            throw new IllegalArgumentException("Illegal duration " + duration);
        
        Animation self = new Animation();
        self.duration = duration;
        self.frames = frames;
        self.size = size;
        return self;
    }
    
    /**
     * Sets the current elapsed time, msec.
     */
    public final void setElapsed(int elapsed) {
        // Values outside 0..duration are ignored, and the frame clock is left unchanged too.
        if (elapsed >= 0 && elapsed <= duration) {
            this.elapsed = elapsed;
            lastFrameTime = System.currentTimeMillis();
        }
    }
    
    public final boolean isAnimated() {
        return true;
    }
    
    public final boolean advance() {
        
        // A negative lastFrameTime marks the first call, which always reports a change so that the
        // first frame gets drawn.
        if (lastFrameTime < 0) {
            // first advancement of this animation
            lastFrameTime = System.currentTimeMillis();
            setElapsed(0);
            return true;
        }
        
        long now = System.currentTimeMillis();
        
        // Elapsed grows by the real time that has passed, not by frameDelay. With a delay of 100
        // and 130 msec passed, it gains 130. Calls made before the delay runs out return false and
        // change nothing.
        if (now - lastFrameTime >= frameDelay) {
            
            // it is time to advance to the next frame
            int newElapsed = (int) (elapsed + (now - lastFrameTime));
            lastFrameTime = now;
            
            // A looping animation restarts at 0 and drops the overshoot: with duration 1000 and
            // elapsed 950, 120 msec later gives 1070, so elapsed becomes 0. Otherwise elapsed
            // stays where it was and false is returned.
            if (newElapsed > duration) {
                if (looping)
                    newElapsed = 0;
                else
                    return false;
            }
            
            setElapsed(newElapsed);
            return true;
        }
        
        return false;
    }
    
    /**
     * Draws this animation at (0, 0) and unit-scale.
     */
    public final void draw(Canvas canvas) {
        drawScaled(canvas, null);
    }
    
    public final void drawScaled(Canvas canvas, Rect scale) {
        float sx = 1, sy = 1;
        if (scale != null) {
            // Only the size of the target rectangle counts: a 200x100 rectangle over a 100x100
            // animation gives sx = 2 and sy = 1.
            sx = (float) scale.getSize().getWidth() / (float) size.getWidth();
            sy = (float) scale.getSize().getHeight() / (float) size.getHeight();
        }
        
        drawFrames(canvas, sx, sy);
    }
    
    private void drawFrames(Canvas canvas, float sx, float sy) {
        for (int i = 0; i < frames.length; i++) {
            
            int start = frames[i].startTime();
            // A negative start or end time leaves that side open; otherwise a frame is drawn only
            // while start <= elapsed <= end, both ends inclusive.
            if (start >= 0 && start > elapsed) continue;
            
            int end = frames[i].endTime();
            if (end >= 0 && end < elapsed) continue;
            
            frames[i].update(elapsed);
            
            int opacity = frames[i].alpha == null ? 255 : frames[i].alpha.value();
            if (opacity == 0) continue;
            
            Image img = frames[i].image();
            if (img == null) continue;
            
            // A frame without its own width or height uses its image's size. The result is scaled
            // and then truncated to int.
            img = frames[i].image().resized(
                (int) (sx * (frames[i].width == null ? (frames[i].image() == null ? 20 : frames[i].image().getWidth())  : frames[i].width.value())),
                (int) (sy * (frames[i].height == null ? (frames[i].image() == null ? 20 : frames[i].image().getHeight()) : frames[i].height.value()))
            );
            
            if (opacity != 255) {
                img = img.withAlpha((byte) opacity);
            }
            
            int tint = frames[i].tint == null ? 0 : frames[i].tint.value();
            if (tint != 0)
                img = img.withTint(tint);
            
            canvas.drawImage(img, (int) (sx * frames[i].x.value()), (int) (sy * frames[i].y.value()));
        }
    }
    
    public final void resetFrameDelay(int msec) {
        frameDelay = 0;
    }
    
    protected final void drawAt(Canvas canvas, Object state, int x, int y) {
        canvas.translate(x, y);
        if (scaledSize != null) {
            drawFrames(canvas, (float) scaledSize.getWidth() / size.getWidth(),
                               (float) scaledSize.getHeight() / size.getHeight());
        } else {
            drawScaled(canvas, null);
        }
        canvas.translate(-x, -y);
    }
    
    public final int getWidth() {
        return scaledSize != null ? scaledSize.getWidth() : size.getWidth();
    }
    
    public final int getHeight() {
        return scaledSize != null ? scaledSize.getHeight() : size.getHeight();
    }
    
    /**
     * The copy shares the frames array and carries the current playback position. Only its
     * reported and drawn size differ.
     */
    public final Image resized(int width, int height) {
        Animation self = new Animation();
        self.frameDelay = frameDelay;
        self.frames = frames;
        self.lastFrameTime = lastFrameTime;
        self.duration = duration;
        self.size = size;
        self.elapsed = elapsed;
        self.scaledSize = new Dimension(width, height);
        return self;
    }
    
    /**
     * Makes this animation stop once it has reached its end; the flag is not used.
     */
    public final void stopLooping(boolean flag) {
        this.looping = false;
    }

}
