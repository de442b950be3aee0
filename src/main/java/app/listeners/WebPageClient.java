/*
 * WebViewClient that keeps the default page-start handling and does nothing when a page finishes;
 * the constructor ignores its argument.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebViewClient;

import com.selbevan.mart.activity.WebView;

public class WebPageClient
  extends WebViewClient
{
  public WebPageClient(WebView webView) {}
  
  public void onPageFinished(android.webkit.WebView view, String url) {}
  
  public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }
}
