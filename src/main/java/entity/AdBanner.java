package entity;

import android.app.Activity;
import android.view.ViewGroup;

import com.valberia.appext.activity.BaseGameApp;
import com.valberia.icebreaker.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * 封装Ad显示类,需要调用 show()了才可以显示出来
 * 
 * */
public final class AdBanner implements AdListener
{
    private ViewGroup topLayout = null;
    private ViewGroup bottomLayout = null;
    AdView adView = null;
    private boolean visible = false;
    /**
     * 请求广告数据是否成功
     */
    private boolean adReceived = false;
    /**
     * 广告是否已经显示
     */
    private boolean displayed = false;
    
    /**
     * 设置广告主ID 和广告的宽度和高度；广告总是放在固定的顶部/底部布局中
     * @param pid 广告主ID
     * @param activity
     * @param topId 未使用
     * @param bottomId 未使用
     * @param width 广告的宽度
     * @param height 广告的高度
     */
    public AdBanner(String pid,  Activity activity, int topId, int bottomId, int width, int height)
    {
        this(pid,activity, R.id.ad_layout_top, R.id.ad_layout_bottom, width, height, 0);
    }
    
    /**
     * 设置广告主ID ，广告布局，广告的宽度和高度
     * @param pid 广告主ID
     * @param activity
     * @param topID 顶部布局
     * @param bottomID 底部布局
     * @param width 广告的宽度
     * @param height 广告的高度
     * @param pos 未使用
     */
    private AdBanner(String pid,  Activity activity, int topID, int bottomID, int width, int height,int pos)
    {
        topLayout = (ViewGroup) activity.findViewById(topID);
        bottomLayout = (ViewGroup) activity.findViewById(bottomID);         

        // Widths above 728 select AdSize.IAB_LEADERBOARD; widths up to and including 728 select AdSize.BANNER.
        AdSize adsize = width > 728 ? AdSize.IAB_LEADERBOARD : AdSize.BANNER;
        adView = new AdView(activity, adsize , pid);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(this);
    }

    /**
     * 显示广告 
     * */
    public synchronized void show()
    {
        // A View can have only one parent, and adding it while attached throws
        // IllegalStateException, so it is detached from whichever layout holds it. It is always
        // shown in the top layout.
        if (adView.getParent()!=null)
        {
            topLayout.removeView(adView);
            bottomLayout.removeView(adView);
        }
        topLayout.addView(adView);
        visible = true;
        displayed = true;
    }
    
    /**
     * 隐藏广告 
     * */
    public synchronized void hide()
    {
    	// The view is hidden later on the UI thread, while visible is cleared at once.
    	BaseGameApp.instance.runOnUiThread(new AdLoadTask(this));
        visible = false;
    }

    /**
     * 销毁广告: removes the view from its layout and releases it (on exit)
     * */
    public synchronized void destroy()
    {
        if (adView.getParent() != null)
        {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
    }

    @Override
    public synchronized void onReceiveAd(Ad ad)
    {
    	// adReceived reflects the latest request: it is set here and cleared in
    	// onFailedToReceiveAd.
    	adReceived = true;
    }

    @Override
    public synchronized void onDismissScreen(Ad ad)
    {

    }

    @Override
    public synchronized void onLeaveApplication(Ad ad)
    {
        com.mobclick.android.MobclickAgent.onEvent(BaseGameApp.instance, "ad_click");
    }

    @Override
    public synchronized void onPresentScreen(Ad ad)
    {

    }

    @Override
    public synchronized void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
    {
    	adReceived = false;
    }
}
