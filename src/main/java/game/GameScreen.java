/*
 * Shows the app entries as a vertically scrollable LevelList between a title banner and a footer,
 * with a back button and a panel button. onCreateScene builds three layers and a spinning
 * backdrop, and showLevels later swaps the backdrop for the list. Touches go through onTouch into
 * a GestureDetector that drives GameGestureListener. Scrolls are posted to the update thread as
 * ScrollRunnable, and snapToEdge keeps the list between a top limit of 155 scaled units and
 * bottomMargin above the screen's bottom. The paused, dragging and flingPending flags are shared
 * with the gesture and scroll helpers.
 */
package game;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valberia.icebreaker.GameApp;

import engine.Engine;
import entity.Entity;
import input.TouchEvent;
import layer.Layer;
import app.game.MainMenuScene;
import app.action.ActionListener;
import app.assets.Assets;
import scene.Scene;
import scene.TouchListener;
import scene2.BaseScreen;
import scene2.Screen;
import sprite.Sprite;
import app.region.Texture;
import scene.AnimatedPanel;
import scene.LevelButton;
import app.update.AppListCache;

public final class GameScreen extends BaseScreen implements TouchListener
{
    public GameScreen(Screen pParent, Context context, Engine engine)
    {
        super(pParent, context, engine);
        
        // keep a static reference to the current screen
        instance = this;
        
        // game screen has its own gesture detector
        gestureDetector = new GestureDetector(new GameGestureListener(this, 50));
    }

    /**
     * Returns the fling's scroll distance in multiples of the scaled item height. Velocities under
     * 1000 give 4 items, over 4000 give 10, and values between rise linearly: 2500 gives 4 + 1500
     * / 500 = 7 items. Returns 0 while the item texture is not loaded.
     */
    static float computeDistance(float pVelocityY)
    {
        float res;
        
        Texture itemTexture = Assets.instance.getTexture(129);
        if (itemTexture == null)
        {
            res = 0;
        }
        else
        {
            // scroll distance grows with the fling velocity
            float distance;
            
            float itemHeight = GameApp.scale * itemTexture.getHeight();

            float abs = Math.abs(pVelocityY);
            if (abs < 1000)
            {
                distance = 4 * itemHeight;
            }
            else if (abs > 4000)
            {
                distance = 10  * itemHeight;
            }
            else
            {
                distance = (4 + (abs - 1000) / 500) * itemHeight;
            }
            
            res = distance;
        }
        
        return res;
    }
    
    /**
     * The damping factor multiplies scroll duration. Velocity 0 gives 0.4, 2000 gives 0.35 and
     * 4000 gives 0.3. Faster flings fall below 0.3, so 8000 gives 0.2.
     */
    static float computeDamping(float pVelocityY)
    {
        // 0.3 - 0.4f
        return 0.3f + 0.1f * (1 - Math.abs(pVelocityY) / 4000);
    }

    /**
     * Defers the scroll to the update thread through ScrollRunnable, which turns it into a
     * modifier on levelList.
     */
    final void scheduleScroll(float pDistance, float pDamping, boolean pGoUp, float pVelocity, ActionListener callback)
    {
        GameApp.instance.runOnUpdateThread(new ScrollRunnable(this, pDistance, pDamping, pVelocity, callback, pGoUp));
    }

    /**
     * Computes the move that brings the list back inside its limits and animates it with damping
     * 0.32. With velocity 0 and goUp true, ScrollRunnable adds deltaY, so a negative deltaY moves
     * the list up.
     */
    final void snapToEdge()
    {
        if (levelList == null)
        {
            return;
        }
        
        float deltaY = 0;
        // The top of the list sits below the top limit, so it is pulled back up to 155 scaled
        // units.
        if (levelList.getY() >= 155 * GameApp.scale)
        {
            deltaY = 155 * GameApp.scale - levelList.getY();
        }
        else if (levelList.getHeight() < (camera.getHeight() - bottomMargin - 155 * GameApp.scale))
        {
            deltaY = 155 * GameApp.scale - levelList.getY();
        }
        else
        {
            // end of the list is above the bottom margin
            if (levelList.getY() + levelList.getHeight() <= camera.getHeight() - bottomMargin)
            {
                // The positive gap between the list's end and the margin moves the list down by
                // that amount. For example, camera height 800, margin 120 and a list ending at 600
                // give deltaY 80.
                deltaY = camera.getHeight() - bottomMargin - (levelList.getY() + levelList.getHeight());
            }
        }

        if (deltaY != 0)
        {
            scheduleScroll(deltaY, 0.32f, true, 0, null);
        }
    }

    /**
     * Both flags are cleared before snapping, so the finger-up check in onTouch does not snap a
     * second time.
     */
    final void endDrag()
    {
        if (dragging==true)
        {
            flingPending = false;
            dragging = false;
            snapToEdge();
        }
    }
    
    /**
     * Builds the list from the app cache, centers it horizontally just below the banner, and
     * replaces the spinning backdrop with it. It reads bannerSprite and midLayer, so onCreateScene
     * must have run first.
     */
    public final void showLevels(AppListCache pAppCache)
    {
        levelList = new LevelList(
                camera,
                pAppCache);
        
        levelList.setPosition(
                (camera.getWidth() - levelList.getWidth()) * 0.5f,
                bannerSprite.getY() + bannerSprite.getHeightScaled());
        midLayer.addEntity(levelList);
        
        midLayer.removeEntity(runningClock);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handle = false;
        
        // A back press takes effect only while the screen is not paused. paused then blocks
        // further presses and all touches until onEnterScene clears it.
        if (isActive() && keyCode == KeyEvent.KEYCODE_BACK)
        {
            // back
            if (paused == false)
            {
                paused = true;
                GameApp.instance.runOnUpdateThread(new GoBackRunnable(this));
            }
            
            handle = true;
        }
        else
        {
            handle = super.onKeyDown(keyCode, event);
        }
        
        return handle;
    }
    
    @Override
    public final boolean onTouch(Scene scene, TouchEvent pSceneTouchEvent)
    {
        // While paused, every touch is reported as handled without reaching the detector.
        if (paused)
            return true;

        // The detector must see the event before the finger-up check, because onFling clears
        // flingPending and so decides whether a snap is still needed.
        boolean handled = gestureDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent());

        if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
        {// finger lifted
            endDrag();
            if (flingPending)
            {
                flingPending = false;
                snapToEdge();
            }
        }

        return handled;
    }

    @Override
    public final void onEnter()
    {
    }
    
    @Override
    public final Scene getScene()
    {
        return scene;
    }
    
    @Override
    protected final void onPauseScene()
    {
    }
    
    @Override
    protected final void onLoadContent()
    {
    }

    @Override
    protected final void onCreateScene()
    {
        // The back layer holds the background, the mid layer holds the backdrop and later the
        // list, and the front layer holds the banner, footer and buttons.
        scene = new Scene(3);
        backLayer = scene.getLayer(0);
        midLayer = scene.getLayer(1);
        frontLayer = scene.getLayer(2);

        // 'back' button
        backButton = new LevelButton(MainMenuScene.instance);
        
        backgroundSprite = new Entity(0, backButton.getHeightScaled(), Assets.instance.getTexture(190));
        backLayer.addEntity(backgroundSprite);
        
        backButton.setPosition(0, 0);
        frontLayer.addEntity(backButton);
        frontLayer.registerTouchArea(backButton);

        // 'game title' banner
        bottomMargin = 65 * GameApp.scale + 0 + backButton.getHeightScaled();
        bannerSprite = new ClickableButton(this, 0, 0, Assets.instance.getTexture(112));
        bannerSprite.setPosition(
                (camera.getWidth() - bannerSprite.getWidthScaled()) * 0.5f,
                0 + backButton.getHeightScaled());
        frontLayer.addEntity(bannerSprite);

        // footer at the bottom of the screen
        footerSprite = new Entity(0, 0, Assets.instance.getTexture(113));
        footerSprite.setPosition((camera.getWidth() - footerSprite.getWidthScaled()) * 0.5f, camera.getHeight() - footerSprite.getHeightScaled());
        frontLayer.addEntity(footerSprite);

        Entity decalSprite = new Entity(0, 0, Assets.instance.getTexture(131));
        decalSprite.setPosition(
                (camera.getWidth() - decalSprite.getWidthScaled()) * 0.5f,
                bannerSprite.getY() + (bannerSprite.getHeightScaled() - decalSprite.getHeightScaled()) * 0.45f);
        frontLayer.addEntity(decalSprite);
        
        // panel button
        actionButton = new ActionButton(
                this,
                0,
                0, 
                Assets.instance.getTexture(194),
                0,
                new ShowPanelRunnable(this));
        // The panel button is inset from the right edge by 5% of its width, with its bottom at 60%
        // down the footer.
        actionButton.setPosition(
                camera.getWidth() - actionButton.getWidthScaled() * 1.05f,
                footerSprite.getY() + footerSprite.getHeightScaled() * 0.6f - actionButton.getHeightScaled());
        frontLayer.addEntity(actionButton);
        frontLayer.registerTouchArea(actionButton);
        
        // to receive the touch event
        scene.setTouchListener(this);
        
        runningClock = new MenuBackdrop();
        runningClock.setPosition((camera.getWidth() - runningClock.getWidthScaled()) / 2, (camera.getHeight() - runningClock.getHeightScaled()) / 2);
        midLayer.addEntity(runningClock);
    }

    @Override
    protected final void onReleaseScene()
    {
        if (levelList != null)
        {
            levelList = null;
        }
        scene = null;
    }

    @Override
    protected final void onEnterScene()
    {
        engine.setScene(scene);
        
        // Re-entering clears the paused flag set by the back key, and each item re-reads its
        // update state.
        paused = false;
        if (levelList != null)
        {
            levelList.refreshItems();
        }
    }

    @Override
    protected final void onDispose()
    {
    }
    
    /**
     * The clear distance kept at the bottom of the screen, set in onCreateScene.
     */
    float bottomMargin;
    
    private Scene scene;
    private Layer backLayer;
    private Layer midLayer;
    private Layer frontLayer;

    private Sprite backgroundSprite;
    private Sprite backButton;

    private Sprite bannerSprite;
    private Sprite footerSprite;

    private AnimatedPanel actionButton;
    
    private MenuBackdrop runningClock;

    LevelList levelList;

    /**
     * Set by the back key and cleared on entering the scene; while set, touches, flings, drags and
     * taps are ignored.
     */
    boolean paused = false;
    /**
     * True while the finger drags the list through onScroll.
     */
    boolean dragging = false;
    /**
     * Set on each down event and cleared by a fling, a confirmed tap or a finished drag. While it
     * is set, scroll events drag the list and finger-up snaps it back.
     */
    boolean flingPending = false;

    // callback to bounce back
    ActionListener bounceListener = new BounceBackListener(this);

    // ------------------ Gesture detector ---------------------

    private final GestureDetector gestureDetector;

    public static GameScreen instance = null;

}
