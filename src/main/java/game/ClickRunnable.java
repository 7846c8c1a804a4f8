/*
 * Acts on a tapped level item's app info after its launch animation ends, choosing by updateMode.
 * Mode 0 downloads the APK from its URL. Mode 1 opens the market link through MoreGameLinker when
 * a market is available, and otherwise falls back to the same download. Any other mode does
 * nothing. Each download is also reported as an analytics event tagged with the derived package
 * name.
 */
package game;

import com.valberia.icebreaker.GameApp;
import com.mobclick.android.MobclickAgent;

import app.update.UpdateManager;

final class ClickRunnable implements Runnable
{
    final ActionCallback owner;

    ClickRunnable(ActionCallback actionCallback)
    {
        owner = actionCallback;
    }
    
    public final void run()
    {
        switch (owner.owner.appItem.info.updateMode)
        {
        case 0:
            {
                // download from the website
                // get package name
                String url = owner.owner.appItem.info.apkUrl;
                // The name is the last path segment up to its first dot, so a URL ending in
                // /files/puzzle.apk gives puzzle. With no slash, start is 0 and the whole URL is
                // scanned; with no dot, the whole segment is kept.
                int start = url.lastIndexOf('/') + 1;
                int terminator = url.indexOf('.', start);
                String packageName;
                if (terminator!=-1)
                {
                    packageName = url.substring(start, terminator);
                }
                else
                {
                    packageName = url.substring(start);
                }
                
                UpdateManager.instance.downloadApk(
                        url,
                        GameApp.instance,
                        packageName);
                
                // send event to umeng
                String from="website_" + packageName;
                MobclickAgent.onEvent(GameApp.instance, "moregame_download", from);
            }
            break;
        case 1:
            // launch market
            if (UpdateManager.hasMarket())
            {
                // The linker is posted back to the UI thread, so it runs after this runnable
                // returns.
                GameApp.instance.runOnUiThread(new MoreGameLinker(this));
            }
            else
            {
                // android market not available - download from the website
                // get package name
                String url = owner.owner.appItem.info.apkUrl;
                int start = url.lastIndexOf('/') + 1;
                int terminator = url.indexOf('.', start);
                String packageName;
                if (terminator!=-1)
                {
                    packageName = url.substring(start, terminator);
                }
                else
                {
                    packageName = url.substring(start);
                }
                
                UpdateManager.instance.downloadApk(
                        url,
                        GameApp.instance,
                        packageName);
                
                // send event to umeng
                String from="website_" + packageName;
                MobclickAgent.onEvent(GameApp.instance, "moregame_download", from);
            }
            break;
        default:
            break;
        }
    }
}
