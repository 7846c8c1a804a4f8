/*
 * Vertical stack of LevelItems, one per app in the shared app cache, placed top to bottom. Its
 * reported width and height come from the item count and the first item's size, so GameScreen and
 * the gesture code can test edges, hit-test taps and map a y value to a row. It updates and draws
 * only the items that overlap the camera's height.
 */
package game;

import app.camera.RenderState;
import node.Node;
import app.update.AppItem;
import app.update.AppListCache;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class LevelList extends Node
{
    public LevelList(RenderState pRenderState, AppListCache pAppCache)
    {
        super(0, 0);

        camera = pRenderState;
        // Scaling about the top-left corner keeps the list's origin fixed.
        setScaleCenter(0, 0);
        
        List<AppItem> apps = AppListCache.instance.getItems();
        items = new LevelItem[apps.size()];
        for (int i = 0; i < items.length; i++)
        {
            AppItem item = apps.get(i);
            items[i] = new LevelItem(0, 0, item);
            
            // Rows are stacked by each item's own scaled height, so items 150 tall put row 3 at y
            // 450.
            items[i].setPosition(0, i * items[i].getHeightScaled());
        }

        // An empty cache leaves width, item height and totalHeight at 0, so contains never
        // matches.
        if (apps.size() > 0)
        {
            itemWidth = items[0].getWidthScaled();
            itemHeight = items[0].getHeightScaled();
            totalHeight = itemHeight * items.length;
        }
        else
        {
            itemWidth = 0;
            itemHeight = 0;
            totalHeight = 0;
        }
    }
    
    /**
     * itemIndex must be within the items array; the tap path checks contains before computing it
     * with indexAt.
     */
    public final void launchItem(int itemIndex, Runnable callback)
    {
        items[itemIndex].launch(callback);
    }

    @Override
    public final float getHeight()
    {
        return totalHeight;
    }
    
    @Override
    protected final void drawBackground(GL10 pGL10)
    {
    }

    @Override
    protected final boolean isCulled(RenderState pCullingInfo)
    {
        return false;
    }

    @Override
    public final void update(float pDt)
    {
        super.update(pDt);
        
        // only update visible items
        float y = getY();
        for (int i = 0; i < items.length; i++)
        {
            LevelItem item = items[i];
            
            if (item == null)
            {
                continue;
            }
            
            // An item counts as visible when its bottom is at or below the screen top and its top
            // is above the camera height. With the list at y -500 and items 150 tall, row 2 spans
            // -200 to -50 and is skipped, while row 3 spans -50 to 100 and is updated.
            if ((y + item.getY() + itemHeight >= 0) && (y + item.getY() < camera.getHeight()))
            {
                item.update(pDt);
            }
        }
    }

    @Override
    public final void draw(GL10 pGL10, RenderState pCullingInfo)
    {
        onInitDraw(pGL10);
        
        pGL10.glPushMatrix();
        applyTransformations(pGL10);

        // only render visible items
        float y = getY();
        for (int i = 0; i < items.length; i++)
        {
            LevelItem item = items[i];
            
            if (item == null)
            {
                continue;
            }
            
            // Uses the same visibility test as update, so off-screen rows are neither stepped nor
            // drawn.
            if ((y + item.getY() + itemHeight >= 0) && (y + item.getY() < camera.getHeight()))
            {
                item.draw(pGL10, pCullingInfo);
            }
        }

        pGL10.glPopMatrix();
    }

    @Override
    protected final void drawOverlay(GL10 pGL10, RenderState pCullingInfo)
    {
        // pure group, no painting is applied here
    }

    @Override
    public final float[] getVertices()
    {
        return null;
    }

    @Override
    public final float[] getTransformed(float pX, float pY)
    {
        return null;
    }

    @Override
    public final float getWidth()
    {
        return itemWidth;
    }
    
    /**
     * The hit area spans the whole stack height, including rows scrolled off screen.
     */
    @Override
    public final boolean contains(float pX, float pY)
    {
        return pX>=getX() && pX<getX() + itemWidth
            && pY>=getY() && pY<getY() + totalHeight;
    }

    /**
     * Divides the offset from the list's top by item height, and the int cast drops the fraction.
     * With the top at 200, y 500 and items 150 tall, the result is 2.
     */
    public final int indexAt(float pY)
    {
        return (int) ((pY - getY()) / itemHeight);
    }

    /**
     * Called when the scene is entered, so each row re-reads its app's update state.
     */
    public final void refreshItems()
    {
        for (int i = 0; i < items.length; i++)
        {
            items[i].refreshState();
        }
    }
    
    private final RenderState camera;

    private final LevelItem[] items;
    private final float itemWidth;
    private final float itemHeight;
    private final float totalHeight;
}
