/*
 * The level select screen: a vertically scrolled level map placed between a menu bar and a footer
 * that holds a coin counter and a back button. LevelGestureListener moves the map and picks
 * levels. snapToBounds, animateScroll and DragSnapListener then keep the map's Y at most 155
 * scaled units and its Y plus height at least camera height minus bottomLimit. Flying blocks and
 * the no-coins sprite live in layerSprites, which GameLayer draws after its layers. They are added
 * and removed only through spritesToAdd and spritesToRemove. Playing a level is handed to the
 * LevelScreen controller, which is loaded, prepared, released and unloaded along with this scene.
 */
package app.game;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.effect.TitleSprite;
import app.update.SuggestionScene;
import scene.Scene;
import scene.TouchListener;
import sprite.Sprite;
import app.region.Texture;
import app.font.NumberLabel;
import engine.Engine;
import input.TouchEvent;
import layer.Layer;
import entity.Entity;
import app.assets.Assets;
import app.assets.Sounds;
import com.valberia.icebreaker.GameApp;
import app.action.ActionListener;
import app.action.Delay;
import app.action.Event;
import effect.FadeIn;
import i.MoveX;
import modifier.MoveYModifier;
import app.action.Parallel;
import level.LevelList;
import scene.AnimatedPanel;
import scene.LevelButton;
import scene.LevelMap;
import scene2.BaseScreen;
import scene2.Screen;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.opengles.GL10;

public final class LevelMapScene extends BaseScreen implements TouchListener {
	private Sprite menuBar;
	private Sprite topFade;
	NumberLabel counter;
	private Scene scene;
	private AnimatedPanel backButton;
	Sprite noCoinsSprite;
	Sprite coinIcon;
	LevelMap levelMap;
	private SuggestionScene suggestionCard;
	private LevelScreen levelController;
	Sprite background;
	private Sprite footer;
	float bottomLimit;
	/**
	 * Reusable TitleSprites for launchBlock; onCreateScene fills it with ten, and launchBlock
	 * creates a new sprite when the pool is empty.
	 */
	final Queue spritePool;
	private final GestureDetector gestureDetector;
	/**
	 * While true, touches, flings, taps and the back key leave the map alone. A level tap or a
	 * back press sets it; onEnterScene and onEnter clear it.
	 */
	boolean inputLocked;
	private final LevelList levelList;
	private Layer layerBack, layerMid, layerFront;
	/**
	 * Set by a drag that actually moved the map; endDrag clears it and snaps the map back.
	 */
	boolean scrolled;
	boolean pendingFling;
	/**
	 * The most recently constructed scene.
	 */
	public static LevelMapScene instance;
	final List layerSprites;
	final List spritesToRemove;
	final List spritesToAdd;
	ActionListener snapListener;
	/**
	 * Scroll distance in widths of texture 110, chosen by fling speed: 4 widths below 1000, 10
	 * above 4000, and linear in between, for example 2000 gives 4 + 1000 / 500 = 6 widths.
	 */
	static float computeSwipeDistance(float velocity) {
		final Texture texture =
		Assets.instance.getTexture(110);
		final float distance;
		if (texture == null){
			distance = 0.0F;
		} else {
			final float width = (float)texture.getWidth() * GameApp.scale;
			float speed = Math.abs(velocity);
			if (speed < 1000F){
				distance = width * 4F;
			} else if (speed > 4000F){
				distance = width * 10F;
			} else {
				distance = width * (4F + (-1000F + speed) / 500F);
			}
		}
		return distance;
	}
	// Maps a fling velocity to a scroll speed between 1000 and 2000, keeping its sign.
	final float computeScrollVelocity(float velocity) {
		int sign;
		if (velocity < 0.0F) {
			sign = -1;
		} else {
			sign = 1;
		}
		float abs = Math.abs(velocity);
		// Example: -2500 gives -((2500 - 1000) / 3 + 1000) = -1500. The middle formula meets 1000
		// at 1000 and 2000 at 4000, so the result has no jumps.
		return abs < 1000.0F ? sign * 1000.0F : abs > 4000.0F ? sign * 2000.0F : sign * ((abs - 1000.0F) / 3.0F + 1000.0F);
	}
	// Scroll duration for a fling; the faster the fling, the shorter it is.
	static float computeSnapDuration(float velocity) {
		// Speed 0 gives 0.4 s and 4000 gives 0.3 s. Speed is not capped, so 8000 gives 0.2 s.
		return 0.3F + 0.1F * (1.0F - Math.abs(velocity) / 4000.0F);
	}
	/**
	 * The scroll is posted to GameApp.instance rather than run here, so it starts later on that
	 * queue.
	 */
	final void animateScroll(float distance, float durationScale, boolean useForward, float velocity, ActionListener listener){
		GameApp.instance.post(new SlideTask(this, distance, durationScale, velocity, listener, useForward));
	}
	// Flies a block from the counter to (x, y) and takes one from the counter.
	final void launchBlock(float x, float y, boolean last, int levelIndex, int cost) {
		TitleSprite sprite;
		if (!spritePool.isEmpty()) {
			sprite = (TitleSprite) spritePool.poll();
		} else {
			sprite = new TitleSprite();
			sprite.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		// Starts transparent; the fade-in in the action below brings it in.
		sprite.setAlpha(0.0F);
		// Launch point sits a little left of and above the coin icon's corner.
		float startX = coinIcon.getX() - coinIcon.getWidth() * 0.6F;
		float startY = coinIcon.getY() - coinIcon.getHeight() * 0.1F;
		sprite.setPosition(startX, startY);
		float dx = x - startX;
		float dy = y - startY;
		// Flight time is distance over 500 scaled units per second, so 250 scaled units takes 0.5
		// s.
		float duration = (float) Math.sqrt(dx * dx + dy * dy) / (500.0F * GameApp.scale);
		sprite.runAction(new Event(new CollectItemCallback(this, sprite, last, cost, levelIndex), new FadeIn(0.2F),
				new Parallel(new MoveX(duration, startX, x), new MoveYModifier(duration, startY, y)), new Delay(0.2F)));
		// The counter drops by one as each block leaves, so a level costing three shows three
		// steps.
		counter.addValue(-1);
		// Added through spritesToAdd, which GameLayer merges into layerSprites after its update
		// loop.
		spritesToAdd.add(sprite);
	}
	@Override
	protected final void onDispose() {
		levelController.unload();
	}
	@Override
	protected final void onEnterScene() {
		engine.setScene(scene);
		// The counter is zeroed and then raised by the wallet's coin count, so it shows exactly
		// that count.
		counter.setValue(0);
		counter.addValue(GameApp.instance.getWallet().getCoins());
		inputLocked = false;
		// Drops any no-coins note left showing from an earlier visit.
		layerSprites.remove(noCoinsSprite);
	}
	final void loadLevel(int index){
		levelController.resume();
		// Map rows are zero-based, while the controller takes one-based numbers: row 0 loads level
		// 1.
		levelController.loadLevel(index + 1);
	}
	@Override
	protected final void onLoadContent(){
		levelController.load();
	}
	@Override
	protected final void onReleaseScene() {
		if (levelMap != null){
			levelMap = null;
		}
		levelController.releaseResources();
		scene = null;
	}
	@Override
	protected final void onCreateScene() {
		// Layer 0 holds the background, layer 1 receives the level map in showLevelMap, and layer
		// 2 holds the bar, footer, counter and buttons.
		scene = new GameLayer(this, 3);
		layerBack = scene.getLayer(0);
		layerMid = scene.getLayer(1);
		layerFront = scene.getLayer(2);
		menuBar = new LevelButton(this);
		background =
		new Entity(0.0F, menuBar.getHeight(), Assets.instance.getTexture(190)); 
		layerBack.add(background);
		menuBar.setPosition(0.0F, 0.0F);
		layerFront.add(menuBar);
		layerFront.addTouchable(menuBar);
		// Bottom margin kept free below the map: 15 scaled units plus the menuBar height.
		bottomLimit = 15.0F * GameApp.scale + menuBar.getHeight();
		// Takes every touch on the top fade so it does not reach the map underneath.
		topFade = new BlockingSprite(this, 0.0F, 0.0F, Assets.instance.getTexture(192));
		// Centred horizontally, just below the menu bar.
		topFade.setPosition((camera.getWidth() - topFade.getWidth()) * 0.5F, menuBar.getHeight());
		layerFront.add(topFade);
		footer = new Entity(0.0F, 0.0F, Assets.instance.getTexture(193));
		footer.setPosition((camera.getWidth() - footer.getWidth()) * 0.5F, camera.getHeight() - footer.getHeight());
		layerFront.add(footer);
		suggestionCard = new SoundButton(this, Assets.instance.getTexture(114));
		suggestionCard.setPosition(0.0F, menuBar.getHeight());
		scene.getTopLayer().add(suggestionCard);
		scene.registerTouchArea(suggestionCard);
		coinIcon = new Entity(0.0F, 0.0F, Assets.instance.getTexture(109));
		layerFront.add(coinIcon);
		counter = new NumberLabel(Sounds.instance.getFont(0), "x", 0.5F);
		counter.setOrigin(0.0F, 0.0F);
		counter.setScale(0.7F * GameApp.scale);
		layerFront.add(counter);
		// The icon sits half its width in from the left edge, and its top is 1.25 icon heights
		// above the footer's bottom.
		coinIcon.setPosition(coinIcon.getWidth() * 0.5F,
		footer.getY() + footer.getHeight() - coinIcon.getHeight() * 1.25F);
		// The counter sits right of the icon with its bottom level with the icon's bottom.
		counter.setPosition(coinIcon.getX() + coinIcon.getWidth(),
		(coinIcon.getY() + coinIcon.getHeight()) - counter.getHeight());
		int i = 0;
		// Pre-fills the pool with ten sprites, so the first ten launches need no new objects.
		while (i < 10){
			TitleSprite titleSprite = new TitleSprite();
			titleSprite.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			spritePool.offer(titleSprite);
			i++;
		}
		// The back button runs ReturnTask, which pauses this scene through ExitTask.
		backButton = new PlayButton(this, 0.0F, 0.0F, Assets.instance.getTexture(117), 0, false, new ReturnTask(this));
		backButton.setPosition(camera.getWidth() - backButton.getWidth(), footer.getY() + footer.getHeight() * 0.8F - backButton.getHeight());
		layerFront.add(backButton);
		// Not added to any layer here; LevelSelectTask shows it through spritesToAdd when coins
		// fall short.
		noCoinsSprite = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(118));
		layerFront.addTouchable(backButton);
		scene.setTouchListener(this);
		levelController.prepare();
	}
	public LevelMapScene(Screen screen, Context context, Engine engine){
		super(screen, context, engine);
		spritePool = new LinkedList();
		inputLocked = false;
		scrolled = false;
		pendingFling = false;
		layerSprites = new ArrayList(10);
		spritesToRemove = new ArrayList();
		spritesToAdd = new ArrayList();
		snapListener = new DragSnapListener(this);
		instance = this;
		levelController = new LevelScreen(this, GameApp.instance, this.engine);
		gestureDetector = new GestureDetector(new LevelGestureListener(this, 50F));
		levelList = new LevelList();
		// The level definitions are loaded before star counts are refreshed from them.
		levelList.load(GameApp.instance, "levels/level_list.def");
		levelList.refreshStars();
	}

    /**
     * Scrolls the map back inside its allowed range; when it already is inside,
     * a scroll by zero is still started.
     */
    final void snapToBounds() {
        // The map's vertical extent is its getHeight (the whole column of cells).
        final float maxY  = camera.getHeight() - bottomLimit;  // lowest allowed bottom edge
        final float minY  = 155f * GameApp.scale;               // highest allowed top edge
        float delta;
        // Example at scale 1: a Y of 200 gives delta -45. With Y -500, height 1100 and maxY 700,
        // the bottom edge is at 600 and delta is +100. A Y of exactly 155 returns with no scroll.
        if (levelMap.getY() >= minY) {
            delta = minY - levelMap.getY();
            if (delta == 0f) return;
        } else if (levelMap.getY() + levelMap.getHeight() <= maxY) {
            delta = maxY - (levelMap.getY() + levelMap.getHeight());
            if (delta == 0f) return;
        } else {
            delta = 0f;
        }
        animateScroll(delta, 0.32f, true, 0f, null);
    }

    /**
     * Called on release and when the back button is touched; it snaps the map only if a drag
     * actually moved it.
     */
    final void endDrag() {
        if (scrolled) {
            pendingFling = false;
            scrolled = false;
            snapToBounds();
        }
    }

    @Override
    public final Scene getScene() {
		return scene;
	}
	public final SuggestionScene getSuggestionCard() {
		return suggestionCard;
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled;
		// The level controller gets the key first while it is active.
		if (levelController != null && levelController.isActive() && levelController.onKeyDown(keyCode, event)){
			handled = true;
		} else if (isActive() && keyCode == KeyEvent.KEYCODE_BACK) {
			if (!inputLocked) {
				inputLocked = true;
				GameApp.instance.post(new RefreshTask(this));
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	@Override
	public final void onEnter(){
        final int levelIndex = levelController.getLevelIndex();
        // Top of the last played level's cell, found from the map's Y plus index times cell
        // height.
        final float levelTop = levelMap.getY() + (float) levelIndex * levelMap.getCellHeight();
        float minY = 155f * GameApp.scale;
        final float maxY  = camera.getHeight() - bottomLimit;
        if(levelTop < minY) {
            levelMap.setPosition(levelMap.getX(), minY - levelTop + levelMap.getY());
        } else if(levelTop > maxY) {
            // Moves the map up by the overshoot plus one cell so the whole cell shows. Example:
            // maxY 700, Y 155, index 10 and cell 80 give levelTop 955, a shift of 335 and a new Y
            // of -180.
            levelMap.setPosition(levelMap.getX(), levelMap.getY() - (levelTop - maxY + levelMap.getCellHeight()));
        }
        levelMap.refresh();
        inputLocked = false;
	}
	@Override
	protected final void onPauseScene() {
		// Saves the map's Y so that showLevelMap can restore it next time.
		GameApp.instance.setLastLevelListPosY(levelMap.getY());
	}
	@Override
	public final boolean onTouchEvent(Scene scene, TouchEvent event) {
		// While input is locked, every touch is reported as handled and ignored.
		boolean handled = true;
		if (!inputLocked) {
			// The detector sees the event first; on a release it may fire onFling, which clears
			// pendingFling before the check below.
			handled = gestureDetector.onTouchEvent(event.getMotionEvent());
			// A release snaps the map back after a drag or a plain press.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				endDrag();
				if (pendingFling) {
					pendingFling = false;
					snapToBounds();
				}
			}
		}
		return handled;
	}
	public final void showLevelMap(){
        levelMap = new LevelMap(Sounds.instance.getFont(2), camera, levelList);
        final float defaultY = 155f * GameApp.scale;
        // Restores the saved Y, but a saved value above 155 scaled units is clamped to that value.
        final float startY = GameApp.instance.getLastLevelListPosY() < defaultY ? GameApp.instance.getLastLevelListPosY() : defaultY;
        levelMap.setPosition((camera.getWidth() - levelMap.getWidth()) * 0.5f, startY);
        levelMap.refresh();
        layerMid.add(levelMap);
        levelController.setLevelList(levelMap.getLevelList());
	}

}
