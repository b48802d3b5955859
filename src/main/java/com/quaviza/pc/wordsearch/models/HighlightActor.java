/*
 * Draws a translucent coloured band over a drag between two letters. drawHighlighter turns the
 * letters' box corners into a direction, an anchor and a length, accepting only straight lines or
 * near-diagonals. draw then stretches a pixel texture from that anchor and turns diagonals by
 * fixed multiples of 45 degrees. reset sets the direction to NULL, which draw renders as an empty
 * quad.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActor;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.assets.Assets;

public class HighlightActor extends AbstractActor
{
    enum Direction{
        UP, DOWN, LEFT, RIGHT, UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT, NULL
    }

    /**
     * Set once when the class loads, so it uses the world size ratio of that moment. Letter and
     * LetterActor centre their boxes with it.
     */
    static float DEFAULT_SIZE = 25 * AppSettings.getWorldSizeRatio();
    // If drawing vertical
    // width = DEFAULT_SIZE
    // If drawing horizontal
    // height = DEFAULT_SIZE
    float width=0, height=0;
    float rotate=0;
    Direction direction = Direction.NULL;
    public boolean isUsed = false;
    public float r, g, b;
    TextureRegion rect;

    public HighlightActor(int index)
    {
        super(25, 25, true);
        rect = new TextureRegion( Assets.img_pixel, 0, 0, 4, 4);
        // Indexes cycle through five colours. A negative index gives a negative remainder (-1 % 5
        // is -1) and falls to the dark red default.
        switch( index%5 )
        {
            case 0:
                r = 1.0f; g = 0.0f; b = 0.0f;
                break;
            case 1:
                r = 0.0f; g = 1.0f; b = 0.0f;
                break;
            case 2:
                r = 1.0f; g = 1.0f; b = 0.0f;
                break;
            case 3:
                r = 0.0f; g = 1.0f; b = 1.0f;
                break;
            case 4:
                r = 1.0f; g = 0.0f; b = 1.0f;
                break;
            default:
                r = 0.3f; g = 0.0f; b = 0.0f;
        }
    }

    public void reset()
    {
        this.direction = Direction.NULL;
    }

    /**
     * Returns true when the two letters line up horizontally, vertically or close enough to a
     * diagonal. On false, direction, position and size keep their previous values.
     */
    public boolean drawHighlighter(Letter firstSelected, Letter currentSelected) {

        boolean isDrawing = false;
        // Deltas between the two box corners in screen pixels. The old height is saved so that a
        // rejected drag can restore it.
        float _width = currentSelected.getPosX() - firstSelected.getPosX();
        float previousHeight = height;
        height = currentSelected.getPosY() - firstSelected.getPosY();

        // Zero width is a vertical drag. If height is also zero (the same letter), direction is
        // left unchanged but true is still returned.
        if (_width == 0) {
            if (height > 0) {
                direction = Direction.UP;
                setPosition( firstSelected.getPosX(),
                        firstSelected.getPosY() );
            }
            else if (height < 0) {
                // A downward drag is anchored one box above the first letter, so the negative
                // height used in draw still covers that letter's box.
                direction = Direction.DOWN;
                setPosition( firstSelected.getPosX(),
                        firstSelected.getPosY()+DEFAULT_SIZE);
            }
            isDrawing = true;
        }
        else if( height == 0 ) {
            if (_width > 0)
            {
                direction = Direction.RIGHT;
                setPosition( firstSelected.getPosX(),
                        firstSelected.getPosY() );
            }
            else if (_width < 0)
            {
                direction = Direction.LEFT;
                setPosition( firstSelected.getPosX()+DEFAULT_SIZE,
                        firstSelected.getPosY() );
            }
            width = _width;
            isDrawing = true;
        }
        else {
            rotate = (float)Math.atan( height / _width );

            // Near-diagonal test: the absolute deltas may differ by up to 120 scaled pixels,
            // compared after truncation to int.
            int diff = (int)(Math.abs(_width) - Math.abs(height));
            if(diff >= -120*AppSettings.getWorldSizeRatio() && diff <= 120 * AppSettings.getWorldSizeRatio()) {
                // UP_RIGHT | UP_LEFT | DOWN_RIGHT | DOWN_LEFT
                if (_width > 0 && height > 0) {
                    direction = Direction.UP_RIGHT;
                    setPosition( firstSelected.getPosX(),
                            firstSelected.getPosY() );
                }
                if (_width < 0 && height > 0) {
                    direction = Direction.UP_LEFT;
                    setPosition( firstSelected.getPosX(),
                            firstSelected.getPosY() );
                }
                if (_width > 0 && height < 0) {
                    direction = Direction.DOWN_RIGHT;
                    setPosition( firstSelected.getPosX(),
                            firstSelected.getPosY() );
                }
                if (_width < 0 && height < 0) {
                    direction = Direction.DOWN_LEFT;
                    setPosition( firstSelected.getPosX(),
                            firstSelected.getPosY() );
                }

                // Snaps to a true diagonal, using the shorter delta for both legs plus 1.5 box
                // half-diagonals. At ratio 1, deltas 100 and -80 give diff 20 and DOWN_RIGHT, and
                // width = 113.1 + 1.5 × 17.7 ≈ 139.6.
                float ext = (float)(DEFAULT_SIZE * Math.cos(Math.toRadians(45)));
                if (Math.abs(_width) > Math.abs(height)) {
                    _width = Math.abs(height);
                } else {
                    height = Math.abs(_width);
                }
                width = (float) Math.sqrt(_width * _width + height * height) + 1.5f * ext;
                isDrawing = true;
            }
        }
        if (!isDrawing) height = previousHeight;
        return isDrawing;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if( !isUsed )
            batch.setColor(r, g, b, 0.8f);
        else
            batch.setColor(r, g, b, 0.4f);
        switch( direction )
        {
            // Every case draws 20 scaled pixels below the anchor. For UP at ratio 1, a height of
            // 100 gives a 25 by 125 quad that spans both letter boxes.
            case UP:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, (height + DEFAULT_SIZE)/2,
                        DEFAULT_SIZE, DEFAULT_SIZE+height, getScaleX(), getScaleY(), this.getRotation());
                break;
            case DOWN:
                // With a height of -100 the anchor sits 25 above the first letter, and the quad of
                // height -125 runs down past the second letter's box.
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, (height - DEFAULT_SIZE)/2,
                        DEFAULT_SIZE, height-DEFAULT_SIZE, getScaleX(), getScaleY(), this.getRotation());
                break;
            case LEFT:
                // LEFT mirrors DOWN along x: the anchor is one box to the right and the width is
                // negative.
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        (width - DEFAULT_SIZE)/2, DEFAULT_SIZE/2,
                        width - DEFAULT_SIZE, DEFAULT_SIZE, getScaleX(), getScaleY(), this.getRotation());
                break;
            case RIGHT:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        (width + DEFAULT_SIZE)/2, DEFAULT_SIZE/2,
                        DEFAULT_SIZE + width, DEFAULT_SIZE, getScaleX(), getScaleY(), this.getRotation());
                break;

            // Diagonals ignore getRotation and turn by fixed degrees about the box centre: 45
            // up-right, 135 up-left, 225 down-left, 315 down-right.
            case UP_LEFT:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, DEFAULT_SIZE/2,
                        width, DEFAULT_SIZE, getScaleX(), getScaleY(), 45+90);
                break;
            case UP_RIGHT:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, DEFAULT_SIZE/2,
                        width, DEFAULT_SIZE, getScaleX(), getScaleY(), 45);
                break;
            case DOWN_LEFT:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, DEFAULT_SIZE/2,
                        width, DEFAULT_SIZE, getScaleX(), getScaleY(), 45+180);
                break;
            case DOWN_RIGHT:
                batch.draw(rect,
                        getX(), getY()-20*AppSettings.getWorldSizeRatio(),
                        DEFAULT_SIZE/2, DEFAULT_SIZE/2,
                        width, DEFAULT_SIZE, getScaleX(), getScaleY(), 45+180+90);
                break;
            case NULL:
            default:
                // A zero-size quad, so nothing shows after reset.
                batch.draw(rect, 0, 0, 0, 0);
        }
    }
}
