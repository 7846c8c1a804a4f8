/*
 * Draws one row of the level list for a single app entry. The row has a background texture with a
 * sparkle frame, an icon centered on a plate, an optional description image, and a three-tile
 * arrow whose tile follows the app's update state. On a tap, launch either starts the installed
 * app directly, or plays a burst highlight and, after a 0.5 s sequence, hands control to
 * ActionCallback and then ClickRunnable. The child sprites and effects are updated and drawn by
 * hand in the item's own transformed space.
 */
package game;

import android.content.ComponentName;
import android.content.Intent;

import com.valberia.icebreaker.GameApp;

import effect.RectSparkEffect;
import effect.RectBurstEffect;
import entity.Entity;
import app.action.Sequence;
import particle.Emitter;
import app.camera.RenderState;
import app.assets.Assets;
import app.assets.Sounds;
import sprite.Button;
import sprite.Sprite;
import app.update.AppItem;

import javax.microedition.khronos.opengles.GL10;

public final class LevelItem extends Entity
{
    public LevelItem(float x, float y, AppItem pItem)
    {
        super(0, 0,
                Assets.instance.getTexture(129),
                Assets.instance.getBuffer(
                        Assets.instance.getTexture(129).getWidth(),
                        Assets.instance.getTexture(129).getHeight()));

        appItem=pItem;

        frame = new RectSparkEffect(getWidth() * 0.45f, getHeight() * 0.25f, getWidth() * 0.9f, getHeight() * 0.70f, 0);
        
        highlight = new RectBurstEffect(getWidth() * 0.45f, getHeight() * 0.25f, getWidth() * 0.9f, getHeight() * 0.70f, 0);
        // The highlight starts stopped. It runs only from a tap in launch until ActionCallback
        // stops it.
        highlight.stop();
        
        iconBackground = new Sprite(0, 0, Assets.instance.getTexture(114),
                Assets.instance.getBuffer(
                        Assets.instance.getTexture(114).getWidth(),
                        Assets.instance.getTexture(114).getHeight()));
        // The margin is 18% of the plate's width and is reused to inset the arrow from the right
        // edge.
        float margin = iconBackground.getWidthScaled() * 0.18f;
        iconBackground.setPosition(margin, margin);
        
        // The gap between the plate and the description image is 4 scaled units.
        float iconpadding = 4 * GameApp.scale * 1;
        appIcon = new Sprite(0, 0,
                appItem.iconSprite,
                Assets.instance.getBuffer(
                        appItem.iconSprite.getWidth(),
                        appItem.iconSprite.getHeight()));
        appIcon.setPosition(
                iconBackground.getX() + (iconBackground.getWidth() - appIcon.getWidth())/2,
                iconBackground.getY() + (iconBackground.getHeight() - appIcon.getHeight())/2);
        
        // The description image is optional; draw checks it for null.
        if (appItem.descSprite!=null)
        {
            descriptionSprite = new Sprite(iconBackground.getX() + iconBackground.getWidth() + iconpadding, appIcon.getY(),
                            appItem.descSprite,
                            Assets.instance.getBuffer(
                                    appItem.descSprite.getWidth(),
                                    appItem.descSprite.getHeight()));
        }
        else
        {
            descriptionSprite = null;
        }

        arrow = new Button(0, 0, Assets.instance.getTiled(130));
        arrow.setPosition(getWidth() - margin - arrow.getWidth(), iconBackground.getY() + (iconBackground.getHeight() - arrow.getHeight())/2);
        
        // Sets the arrow's first tile from the current update state.
        refreshState();
        
    }

    /**
     * Recomputes the app's update state and copies it to the arrow tile. A state outside 0 to 2
     * leaves the previous tile showing.
     */
    public final void refreshState()
    {
        // compute new status of an app item
        appItem.computeUpdateState();
        
        // update item per new status
        switch (appItem.updateState)
        {
        case 0:
            arrow.setTileIndex(0);
            break;
        case 1:
            arrow.setTileIndex(1);
            break;
        case 2:
            arrow.setTileIndex(2);
            break;
        default:
            break;
        }
    }

    public final void launch(Runnable runnable)
    {
        // In state 2, the app's activity is started directly and no highlight or callback runs.
        // Every other state animates and then runs ActionCallback.
        if (appItem.updateState==2)
        {
            // category 12 is not launched
            if (appItem.info.appId != 12)
            {
                // launch the app by its main activity
                Intent launchApplicationIntent = new Intent(Intent.ACTION_VIEW);
                // The class name joins the package and activity names with a dot, so package a.b
                // with activity Main gives a.b.Main.
                launchApplicationIntent.setComponent(new ComponentName(
                        appItem.info.packageName,
                        String.format("%s.%s", appItem.info.packageName, appItem.info.activityName)));
                launchApplicationIntent.setAction(Intent.ACTION_MAIN);

                GameApp.instance.startActivity(launchApplicationIntent);
                Sounds.instance.playSound(2);
            }
        }
        else
        {
            Sounds.instance.playSound(2);
            highlight.start();  // for animation
            
            // The 0.5 s sequence lets the highlight play before ActionCallback runs the caller's
            // runnable.
            addModifier(new Sequence(0.5f, new ActionCallback(this, runnable)));
        }
    }
    
    @Override
    public final void update(float pDt)
    {
        super.update(pDt);
        
        // The emitters are not added as entities, so the item steps them itself each frame.
        highlight.onUpdate(pDt);
        
        frame.onUpdate(pDt);
    }

    @Override
    public final void draw(GL10 pGL10, RenderState pRenderState)
    {
        super.draw(pGL10, pRenderState);
        
        // The push and transform make the children draw relative to the item, and the matching pop
        // restores the matrix for whatever draws next.
        pGL10.glPushMatrix();
        applyTransformations(pGL10);
        
        frame.onDraw(pGL10, pRenderState);

        iconBackground.draw(pGL10, pRenderState);
        appIcon.draw(pGL10, pRenderState);
        
        if (descriptionSprite!=null)
        {
            descriptionSprite.draw(pGL10, pRenderState);
        }
        arrow.draw(pGL10, pRenderState);
        
        // The highlight is drawn last so it overlays the icon, the description and the arrow.
        highlight.onDraw(pGL10, pRenderState);
        
        pGL10.glPopMatrix();
    }
    
    private final Sprite iconBackground;
    private final Sprite appIcon;
    private final Button arrow;
    private final Sprite descriptionSprite;
  /**
   * Package-visible so that ActionCallback can stop it.
   */
  final Emitter highlight;
  /**
   * Read by ClickRunnable and MoreGameLinker through ActionCallback.
   */
  final AppItem appItem;
  private final Emitter frame;
}
