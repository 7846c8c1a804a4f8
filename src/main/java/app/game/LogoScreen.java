/*
 * Shows a centred logo on a white background and holds the main menu scene that comes after it.
 * onLoadContent loads the logo texture page, and onCreateScene builds the scene and queues
 * LogoFinishTask on the game thread. onDispose releases the sprite's buffer, the region and the
 * page. Key presses are forwarded to the main menu while it is active.
 */
package app.game;

import android.content.Context;
import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import scene.Scene;
import sprite.Sprite;
import app.region.Texture;
import app.region.TextureFactory;
import engine.Engine;
import entity.Entity;
import buffer.BufferManager;
import app.page.TexturePage;
import app.page.PageFormat;
import color.Color;
import scene2.BaseScreen;
import scene2.Screen;

public final class LogoScreen extends BaseScreen {
    
    private Scene scene;
    
    private Sprite logoSprite;
    private Texture logoRegion;
    private TexturePage logoTexture;
    
    /**
     * Built as part of constructing this screen, with this screen as its parent and the app
     * instance as its context.
     */
    MainMenuScene mainMenu = new MainMenuScene(this, GameApp.instance, engine);
    
    public LogoScreen(final Screen parent, final Context context, final Engine engine) {
        super(null, context, engine);
    }
    
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent e) {
        // Key events go to the main menu only while it is active; anything it does not consume falls
        // through to the base screen.
        if (mainMenu != null && mainMenu.isActive()) {
            if (mainMenu.onKeyDown(keyCode, e)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, e);
    }
    
    @Override
    public final Scene getScene() {
        return scene;
    }
    
    @Override
    protected final void onEnterScene() {
        engine.setScene(scene);
    }
    
    @Override
    protected final void onReleaseScene() {
        scene = null;
    }
    
    @Override
    protected final void onPauseScene() {
    }
    
    @Override
    protected final void onLoadContent() {
        TextureFactory.setBasePath("texes/");
        // The logo region is taken from a 512 by 256 page at offset (0, 0), and the page is then
        // handed to the texture manager to load.
        logoTexture = new TexturePage(512, 256, PageFormat.DEFAULT);
        logoRegion = TextureFactory.createTexture(logoTexture, context, "logo_ezjoy_network.tex", 0, 0);
        engine.getTextureManager().load(new TexturePage[]{logoTexture});
    }
    
    @Override
    protected final void onCreateScene() {
        // The scene is built here, not in onReleaseScene, which only clears it to null.
        scene = new Scene(1);
        scene.setBackground(new Color(1.0f, 1.0f, 1.0f));
        
        logoSprite = new Entity(0, 0, logoRegion);
        // Centring example: a 480 by 800 camera and a 200 by 100 logo give a position of (140,
        // 350).
        logoSprite.setPosition((camera.getWidth() - logoSprite.getWidth()) / 2.0f, (camera.getHeight() - logoSprite.getHeight()) / 2.0f);
        
        scene.addChild(logoSprite);
        scene.getLayer().addDrawable(logoSprite);
        
        GameApp.instance.runOnGameThread(new LogoFinishTask(this));
    }
    
    @Override
    protected final void onDispose() {
        // Releases in the reverse order of creation: the sprite's buffer, then the region, then
        // the page.
        BufferManager.getInstance().release(logoSprite.getBuffer());
        logoRegion.release();
        engine.getTextureManager().unload(new TexturePage[]{logoTexture});
    }
}
