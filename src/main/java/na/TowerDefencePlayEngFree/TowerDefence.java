package na.TowerDefencePlayEngFree;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import engine.app.JellyConnector;
import engine.app.JellyKTShop;
import engine.app.TDefine;

/**
 * The activity that starts the game: it holds the GL view whose renderer runs TGame, and joins
 * the game to the phone (number, network), the notice server and the purchase server.
 */
public class TowerDefence extends Activity
{
	public static TowerDefence me;
	// True until the first GL surface exists (ClearRenderer then runs TGame.Init, later ScreenOn).
	public static boolean FirstMode = true;
	public static boolean OffMode = false;
	// True while an ownership check runs; TGame.Loop waits for it before asking for the next pack.
	public static boolean IAPCheck = false;
	public static PowerManager.WakeLock mWakeLock = null;

	public int ScreenWidth;
	public int ScreenHeight;
	// JellyConnector sends message 100 here when it ends; its result is read from the connector.
	public Handler mHandler = new Handler(Looper.getMainLooper());

	ClearGLSurfaceView mGLView;
	View adView;
	JellyConnector m_Connector = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		me = this;
		Define.g_bEnglish = TDefine._ENGLISH_;
		Define.g_bFree = TDefine._FREE_VER;
		// The 480x320 screen loads the font in 12-px cells, half the 24 its Latin letter widths assume.
		TDefine.IMAGE_RATE = 2;

		setContentView(R.layout.main);
		// The view has only a Context constructor, so it is made here and put under the ad view.
		mGLView = new ClearGLSurfaceView(this);
		((ViewGroup)findViewById(R.id.LinearView2)).addView(mGLView, 0);
		adView = findViewById(R.id.adView);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		TGame.ScreenOff();
		mGLView.onPause();
		OffMode = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		TGame.Release();
		if(mWakeLock != null)
		{
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	// Size of the GL surface in pixels.
	public void SetScreenSize()
	{
		ScreenWidth = mGLView.getWidth();
		ScreenHeight = mGLView.getHeight();
	}

	public void adViewOn()
	{
		runOnUiThread(new Runnable() { public void run() { adView.setVisibility(View.VISIBLE); } });
	}

	public void adViewOff()
	{
		runOnUiThread(new Runnable() { public void run() { adView.setVisibility(View.GONE); } });
	}

	//---------------------------------------------------------------------------
	// Notice and gifts (JellyConnector)
	//---------------------------------------------------------------------------
	public boolean SMSConnect(boolean bSMS)
	{
		String number = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		NetworkInfo nInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		if(number == null || number.length() == 0 || nInfo == null || !nInfo.isConnected())
			return false;

		m_Connector = new JellyConnector(number, bSMS, false, false);
		m_Connector.start();
		return true;
	}

	// True while the request runs.
	public boolean NetWorkSuccess()
	{
		return m_Connector != null && !m_Connector.m_bComplete;
	}

	// Game_Popup.PopupNetStateSet has room for 50 gifts.
	public int NetGiftCount()
	{
		if(m_Connector == null || !m_Connector.m_bSuccess)
			return 0;
		return Math.min(m_Connector.m_GiftCount, 50);
	}

	// Each gift record is four ints; the first is the gift type and the second its count.
	public void NetGiftSet(int[][] pGift)
	{
		for(int i = 0; i < NetGiftCount(); i++)
		{
			pGift[i][0] = m_Connector.m_Gift[i * 4 + 0];
			pGift[i][1] = m_Connector.m_Gift[i * 4 + 1];
		}
	}

	//---------------------------------------------------------------------------
	// Purchases (JellyKTShop) and ownership checks (IAPBilling)
	//---------------------------------------------------------------------------
	public void IAP_popPurchaseDlg(String pid, String itemId)
	{
		String number = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();

		Define.g_bNetStoreConnect = true;
		new JellyKTShop(number, Integer.parseInt(itemId), pid)
		{
			@Override
			public void run()
			{
				super.run();
				// Applied under the frame lock, so it happens between two game steps.
				synchronized(mGLView.mRenderer.GetSurfaceHolder())
				{
					if(m_bSuccess)
					{
						Define.NetItemBuy();
						if(Define.g_NetStoreIdx == 0)	TGame.g_GameOption.m_bPremium_Pack_Buy = true;
						if(Define.g_NetStoreIdx == 1)	TGame.g_GameOption.m_bMercenary_Pack_Buy = true;
						TGame.SaveGameOption();
						TGame.SavePurchase();
					}
					Define.g_bNetStoreConnect = false;
				}
			}
		}.start();
	}

	// An owned pack has its option flag set, so the shop hands it out again without a charge.
	public void IAP_sendItemAuth(String pid)
	{
		IAPCheck = true;
		if(IAPBilling.IsOwned(pid))
		{
			if(pid.equals(Define.Item_PID[0]))	TGame.g_GameOption.m_bPremium_Pack_Buy = true;
			if(pid.equals(Define.Item_PID[1]))	TGame.g_GameOption.m_bMercenary_Pack_Buy = true;
			TGame.SaveGameOption();
		}
		IAPCheck = false;
	}

	public void checkOwnedItem()
	{
		IAP_sendItemAuth(Define.Item_PID[0]);
		IAP_sendItemAuth(Define.Item_PID[1]);
	}
}
