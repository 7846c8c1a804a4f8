/*
 * Opens the tapped app's market URL with a view intent. It then logs a download event tagged with
 * the text after the URL's last dot.
 */
package game;

import android.content.Intent;
import android.net.Uri;

import com.valberia.icebreaker.GameApp;
import com.mobclick.android.MobclickAgent;

final class MoreGameLinker implements Runnable
{
    MoreGameLinker(ClickRunnable pClickRunnable)
    {
        owner = pClickRunnable;
    }
    
    public final void run()
    {
        // 跳转到google android market
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setData(Uri.parse(owner.owner.owner.appItem.info.marketUrl));  
        GameApp.instance.startActivity(intent);  

        // send event to umeng
        String from="market_" + owner.owner.owner.appItem.info.marketUrl.substring(owner.owner.owner.appItem.info.marketUrl.lastIndexOf('.') + 1);
        MobclickAgent.onEvent(GameApp.instance, "moregame_download", from);
    }
    
    private ClickRunnable owner;
}
