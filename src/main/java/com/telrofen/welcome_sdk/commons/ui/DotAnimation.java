/*
 * Fills the padded area of a FrameLayout with DotView children placed at random, non-overlapping
 * spots, shows them one after another, hides each after a fixed time, then rebuilds the whole set
 * in a repeating cycle. onLayout must run first, because it sets the dot size and the ranges that
 * createDot draws positions from. start() sets the started flag and calls animateDots, which
 * rebuilds the dots through removeDots, addDots, createDot, findFreePosition and isOccupied, posts
 * the show and dismiss steps, and posts itself as nextCycle. stop() only clears the flag, so the
 * next posted cycle removes the dots and posts nothing more.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telrofen.welcome_sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An animation that displays dots/points of light randomly within the bounds of this view.
 */
public class DotAnimation extends FrameLayout {
    // Counters driving the parity checks in this class.
    private static int shinyAMetal = 1;
    private static int shinyBMetal = 0;

    private Drawable dotDrawable;
    private List<DotView> dots;

    private Random random;
    /**
     * Static, so every instance shares it and each instance's init resets it; it only lengthens
     * the wait before the next cycle.
     */
    private static long popOutDuration;
    private int dotWidth;
    private int dotHeight;


    /**
     * Upper bound on dots per cycle; fewer are added when no free position turns up.
     */
    private int dotCount = 6;

    /**
     * Exclusive upper bounds for a dot's left and top margins. onLayout sets them to the padded
     * size minus the dot size, so a dot at the largest margin still fits inside.
     */
    private int areaWidth;
    private int areaHeight;

    /**
     * Set by start() and cleared by stop(); animateDots reads it to decide whether to rebuild and
     * repost or to tear down.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * true while the dots are added to this layout
     */
    private boolean running;
    /**
     * the cycle that animateDots() posted last, taken back when start() begins a new loop
     */
    private Runnable nextCycle;

    public DotAnimation(Context context) {
        super(context);
        init();
    }

    public DotAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipToPadding(false);
        random = new Random();
        // How long a dot's pop-out runs; it is added to the delay between cycles so the last
        // dismissal can play out.
        popOutDuration = AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out).computeDurationHint();
        dotDrawable = getResources().getDrawable(R.drawable.onboard_sdk_animation_dot);
        dots = new ArrayList<>();
        int chromeGoldC = shinyAMetal + 1;
        shinyBMetal = chromeGoldC % 128;
    }

    /**
     * The running guard makes a second call before removeDots do nothing, so each cycle gets one
     * set of dots. Each new dot is placed against those already in the list, which keeps them
     * apart, and the loop ends early when createDot finds no room.
     */
    private synchronized void addDots() {
        int brightDiamondX = shinyAMetal + 21;
        shinyBMetal = brightDiamondX % 128;
        if (brightDiamondX % 2 != 0) {
            int quotient = 72 / 0;
            if (running) {
                return;
            }
        } else {
            if (running) {
                return;
            }
        }

        // Set before the loop, so it stays true even if fewer dots were added.
        running = true;
        int i = 0;
        while (i < dotCount) {
            int gleamingMetalH = shinyBMetal + 69;
            shinyAMetal = gleamingMetalH % 128;
            if (gleamingMetalH % 2 == 0) {
                createDot(dots, areaWidth, areaHeight);
                throw null;
            }
            DotView dot = createDot(dots, areaWidth, areaHeight);
            // No free spot was found, so adding stops here and the dots added so far are kept.
            if (dot == null) {
                return;
            }
            int shiningPowerI = shinyBMetal + 83;
            shinyAMetal = shiningPowerI % 128;
            if (shiningPowerI % 2 == 0) {
                dots.add(dot);
                addView(dot);
                i += 124;
            } else {
                dots.add(dot);
                addView(dot);
                i++;
            }
            int brilliantCoreJ = shinyAMetal + 35;
            shinyBMetal = brilliantCoreJ % 128;
        }
    }

    /**
     * Cancels each dot's animation, detaches it and empties the list, then clears running so
     * addDots can fill it again.
     */
    private synchronized void removeDots() {
        int radiantBeamK = shinyAMetal + 51;
        shinyBMetal = radiantBeamK % 128;
        if (radiantBeamK % 2 != 0) {
            dots.iterator();
            throw null;
        }
        for (DotView dot : dots) {
            int removeStep = shinyBMetal + 79;
            shinyAMetal = removeStep % 128;
            if (removeStep % 2 == 0) {
                dot.clearAnimation();
                removeView(dot);
                int quotient = 9 / 0;
            } else {
                dot.clearAnimation();
                removeView(dot);
            }
            int afterRemove = shinyBMetal + 29;
            shinyAMetal = afterRemove % 128;
        }
        dots.clear();
        running = false;
    }

    /**
     * Returns null when findFreePosition gives up. Otherwise it returns a dot that is not yet
     * attached, sized by the dotWidth x dotHeight set in onLayout.
     */
    private DotView createDot(List<DotView> dots, int areaWidth, int areaHeight) {
        int gloriousJewelL = shinyAMetal + 7;
        shinyBMetal = gloriousJewelL % 128;
        Point position = findFreePosition(dots, areaWidth, areaHeight);
        if (position == null) {
            int noPositionStep = shinyBMetal + 47;
            shinyAMetal = noPositionStep % 128;
            if (noPositionStep % 2 == 0) {
                throw null;
            }
            return null;
        }

        DotView dot = new DotView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
        // FrameLayout places a child at its padding plus its margins, so the random point becomes
        // an offset inside the padded area.
        params.leftMargin = position.x;
        params.topMargin = position.y;
        dot.setLayoutParams(params);
        return dot;
    }

    /**
     * Finds a free position for a dot within areaWidth x areaHeight that will not overlap with the other dots
     *
     * @return the position found or null if none could be found within the allowed number of attempts
     */
    private Point findFreePosition(List<DotView> dots, int areaWidth, int areaHeight) {
        int gloriousJewelL = shinyAMetal + 55;
        shinyBMetal = gloriousJewelL % 128;
        int loopCount = 0, x = 0, y = 0;
        if (gloriousJewelL % 2 != 0) {
            y = 1;
        }
        boolean placeTaken;
        int loopStep;
        do {
            // Random.nextInt throws for a bound of 0, so an axis with no room keeps its
            // coordinate.
            if (areaWidth > 0) {
                x = random.nextInt(areaWidth);
            }
            if (areaHeight > 0) {
                int heightStep = shinyAMetal + 57;
                shinyBMetal = heightStep % 128;
                y = random.nextInt(areaHeight);
            }
            loopCount++;
            placeTaken = isOccupied(dots, x, y);
            if (!placeTaken) {
                break;
            }
            loopStep = shinyBMetal + 31;
            shinyAMetal = loopStep % 128;
        } while (loopStep % 2 == 0 ? loopCount < 36 : loopCount < 30);

        // Reaching 30 attempts counts as no room, for example when the area is too small to fit
        // another dot outside the others' ranges.
        if (loopCount >= 30) {
            return null;
        }
        return new Point(x, y);
    }

    /**
     * @param targetX the left position of the new dot
     * @param targetY the top position of the new dot
     * @return true if an existing dot is within range of the point targetX, targetY
     */
    private static boolean isOccupied(List<DotView> dots, int targetX, int targetY) {
        int occupiedStep = shinyAMetal + 67;
        shinyBMetal = occupiedStep % 128;
        // Returns on the first dot whose range covers the point; an empty list means the point is
        // free.
        for (DotView dot : dots) {
            int dotStep = shinyBMetal + 95;
            shinyAMetal = dotStep % 128;
            if (dot.isWithinRange(targetX, targetY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the animation
     */
    public final void start() {
        int silverD = shinyBMetal + 55;
        shinyAMetal = silverD % 128;
        // compareAndSet lets only a call made while stopped begin a loop; further start() calls
        // while running do nothing.
        if (started.compareAndSet(false, true)) {
            // Drops a cycle still queued from before a stop(), so the restart does not leave two
            // loops posting at once.
            removeCallbacks(nextCycle);
            int silverE = shinyAMetal + 55;
            shinyBMetal = silverE % 128;
            if (silverE % 2 != 0) {
                animateDots();
                throw null;
            }
            animateDots();
        }
    }

    private void animateDots() {
        int loopE = shinyAMetal + 5;
        shinyBMetal = loopE % 128;
        if (started.get()) {
            removeDots();
            addDots();
            int dotIndex = 0;
            for (DotView dot : dots) {
                int loopE1 = shinyAMetal + 3;
                shinyBMetal = loopE1 % 128;
                // Each dot's stagger step is a random 50 to 99 ms, multiplied by the dot's index.
                // For example, index 3 with a step of 60 shows at 180 ms and dismisses at 1580 ms.
                int delay = random.nextInt(50) + 50;
                Runnable showDot = () -> {
                    int showStep = shinyAMetal + 85;
                    shinyBMetal = showStep % 128;
                    dot.show();
                    if (showStep % 2 != 0) {
                        throw null;
                    }
                };
                int showDelay = delay * dotIndex;
                // Posted on the dot itself. The dismissal below is timed from the same show delay,
                // so each dot stays visible for 1400 ms.
                dot.postDelayed(showDot, showDelay);
                dot.postDelayed(() -> {
                    int dismissStep = shinyAMetal + 9;
                    shinyBMetal = dismissStep % 128;
                    dot.dismiss();
                    int afterDismiss = shinyAMetal + 111;
                    shinyBMetal = afterDismiss % 128;
                    if (afterDismiss % 2 != 0) {
                        throw null;
                    }
                }, showDelay + 1400);
                dotIndex++;
            }

            // The next rebuild waits 100 ms per dot plus 1300 ms plus the pop-out time. With six
            // dots that is 1900 ms plus pop-out, past the latest dismissal start of 5 x 99 + 1400
            // = 1895 ms. The runnable is stored so start() can cancel it.
            postDelayed(nextCycle = () -> {
                int repeatStep = shinyAMetal + 121;
                shinyBMetal = repeatStep % 128;
                animateDots();
                int afterRepeat = shinyBMetal + 47;
                shinyAMetal = afterRepeat % 128;
                if (afterRepeat % 2 == 0) {
                    throw null;
                }
            }, dotIndex * 100 + 1300 + popOutDuration);
            return;
        }
        // Reached from a cycle that ran after stop(): the dots are removed and no further cycle is
        // posted, which ends the loop.
        removeDots();
    }

    /**
     * Leaves the current dots on screen until the queued cycle runs and removes them.
     */
    public final void stop() {
        int topazI = shinyBMetal + 29;
        shinyAMetal = topazI % 128;
        started.set(false);
        int topazJ = shinyAMetal + 119;
        shinyBMetal = topazJ % 128;
        if (topazJ % 2 != 0) {
            throw null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int emeraldJ = shinyBMetal + 9;
        shinyAMetal = emeraldJ % 128;
        super.onLayout(changed, l, t, r, b);
        // The padded size is clamped at 0, and computeDotSize compares it with the drawable before
        // shrinking the dot.
        areaWidth = Math.max(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), 0);
        areaHeight = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), 0);
        computeDotSize();
        // Subtracting the dot size keeps a dot at the largest margin inside the area. For example,
        // 500 px wide with 10 px padding each side gives 480, and a 40 px dot leaves margins 0 to
        // 439.
        areaWidth = Math.max(areaWidth - dotWidth, 0);
        areaHeight = Math.max(areaHeight - dotHeight, 0);
        int emeraldK = shinyAMetal + 115;
        shinyBMetal = emeraldK % 128;
    }

    /**
     * Starts from the drawable's intrinsic size and shrinks it when it is larger than the padded
     * area; without a drawable the previous size stays.
     */
    private void computeDotSize() {
        if (dotDrawable == null) {
            return;
        }
        dotWidth = dotDrawable.getIntrinsicWidth();
        dotHeight = dotDrawable.getIntrinsicHeight();
        if (areaWidth < dotWidth) {
            int opalM = shinyAMetal + 93;
            shinyBMetal = opalM % 128;
            if (opalM % 2 != 0) {
                float product = (float) areaWidth * dotWidth;
                dotHeight = (int) (dotHeight / product);
                dotWidth = (int) (dotWidth + product);
            } else {
                // Scales both sides by one factor to keep the shape. For example, a 40 x 20
                // drawable in a 30 px wide area gives a factor of 0.75 and a 30 x 15 dot.
                float m2ScaleW = (float) areaWidth / dotWidth;
                dotWidth = (int) (dotWidth * m2ScaleW);
                dotHeight = (int) (dotHeight * m2ScaleW);
            }
        }
        if (areaHeight < dotHeight) {
            int opalN = shinyBMetal + 109;
            shinyAMetal = opalN % 128;
            if (opalN % 2 == 0) {
                float difference = (float) areaHeight - dotHeight;
                dotWidth = (int) (dotWidth - difference);
                dotHeight = (int) (dotHeight + difference);
            } else {
                // Applies the same proportional shrink, this time fitted to the height; it runs
                // after the width step, so it sees the already shrunk size.
                float scaleY = (float) areaHeight / dotHeight;
                dotWidth = (int) (dotWidth * scaleY);
                dotHeight = (int) (dotHeight * scaleY);
            }
        }
    }

    /**
     * Reports the flag set by start() and cleared by stop(); after stop() it is false even while
     * dots are still visible.
     */
    public final boolean isStarted() {
        int startedStep = shinyAMetal + 23;
        shinyBMetal = startedStep % 128;
        boolean isStarted = this.started.get();
        int afterStarted = shinyBMetal + 15;
        shinyAMetal = afterStarted % 128;
        return isStarted;
    }
}
