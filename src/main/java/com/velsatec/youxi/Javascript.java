/*
 * Bridges page script to the host activity. The page passes a URI string to jsprompt, which is
 * exposed to it through the JavascriptInterface annotation. The URI's authority picks one action,
 * and its query parameters carry the arguments. Read-only requests such as device facts, stored
 * values, window size and ad readiness return their answer at once as a string. Requests that
 * touch views or start flows are posted to the UI thread and return before they run. Unmatched
 * authorities, and most posted actions, end with an empty string.
 */
package com.velsatec.youxi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.Locale;

public class Javascript {
    /**
     * Static, so every instance uses whichever activity the most recent constructor stored; the
     * posted Runnables read this field when they run, not when they are posted.
     */
    private static YouxiActivity _YouxiActivity;
    public Javascript(YouxiActivity activity){
        _YouxiActivity= activity;
    }
    @JavascriptInterface
    public String jsprompt(String url) {
        final Uri uri = Uri.parse(url);
        YouxiActivity.onDebug("jsprompt","=========================parse("+uri.getScheme()+"|"+uri.getAuthority()+"):"+uri.toString());
        // Only the "js" scheme is handled; any other scheme skips every branch and returns "".
        if (uri.getScheme().equals("js")) {
            if (uri.getAuthority().equals("id")) {
                // The id is the md5 of ANDROID_ID joined with Build.SERIAL, so the same device
                // yields the same string on every call.
                String deviceid = YouxiActivity.md5(Settings.Secure.getString(this._YouxiActivity.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL) ;
                YouxiActivity.onDebug("账号id", "===========deviceid:" + deviceid);
                return deviceid;
            } else if (uri.getAuthority().equals("standaloneplay")) {
                // A non-empty val is written and echoed back; a missing or empty val turns the
                // call into a read of the same key from the "data" preferences.
                String key = uri.getQueryParameter("key");
                String val = uri.getQueryParameter("val");
                if (val != null && !val.isEmpty()) {
                    SharedPreferences sp = this._YouxiActivity.getSharedPreferences("data", YouxiActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();//获取编辑器
                    editor.putString(key, val);
                    // commit writes synchronously, so the value is saved before the page gets its
                    // answer.
                    editor.commit();
                } else {
                    SharedPreferences sp = this._YouxiActivity.getSharedPreferences("data", YouxiActivity.MODE_PRIVATE);
                    val = sp.getString(key, "");
                }
                // A read that finds nothing, or an empty stored value, falls through to the final
                // "" return.
                if (val != null && !val.isEmpty()) {
                    return val;
                }
            } else if (uri.getAuthority().equals("model")) {
                return Build.MODEL;
            } else if (uri.getAuthority().equals("appversion")) {
                return this._YouxiActivity.getApplicationVersion();
            } else if (uri.getAuthority().equals("version")) {
                return Build.VERSION.RELEASE;
            } else if (uri.getAuthority().equals("name")) {
                return Build.BRAND + " " + Build.MODEL;
            } else if (uri.getAuthority().equals("language")) {
                return Locale.getDefault().getLanguage();
            } else if (uri.getAuthority().equals("platform")) {
                return "android";
            } else if (uri.getAuthority().equals("channel")) {
                return "google";
            } else if (uri.getAuthority().equals("email")) {
                return this._YouxiActivity.getEmailAddress();
            } else if (uri.getAuthority().equals("paykey")) {
                return "YOUR_PAY_KEY";
            } else if (uri.getAuthority().equals("appname")) {
                return YouxiActivity.getAppName();
            } else if (uri.getAuthority().equals("appid")) {
                return YouxiActivity.getAppId();
            } else if (uri.getAuthority().equals("open")) {
                // Both url and type are read from the URI inside the posted Runnable, so a missing
                // parameter reaches openUrl as null.
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.openUrl(uri.getQueryParameter("url"),uri.getQueryParameter("type"));
                    }
                });
            } else if (uri.getAuthority().equals("finish")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.gameLocalWebView.setVisibility(View.INVISIBLE);
                        _YouxiActivity.gameLocalWebView.destroy();
                        // The field is nulled after destroy, so any later code that uses
                        // gameLocalWebView must check for null.
                        _YouxiActivity.gameLocalWebView = null;
                    }
                });
            }  else if (uri.getAuthority().equals("reload")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.onLoadVelsaTecGame(true,false);
                    }
                });
            } else if (uri.getAuthority().equals("keychain")) {
                String key = uri.getQueryParameter("key");
                String value = uri.getQueryParameter("value");
                // Both key and value must be non-empty; "YES" is returned only after setItem has
                // been called.
                if(key!=null && !key.isEmpty() && value!=null && !value.isEmpty()) {
                    _YouxiActivity.setItem(key, value);
                    return "YES";
                }
                return "NO";
            } else if (uri.getAuthority().equals("isdownload")) {
                String key = uri.getQueryParameter("key");
                // The key parameter is passed as it stands, null included.
                return _YouxiActivity.isAvilible(key)?"YES":"NO";
            } else if (uri.getAuthority().equals("ftpimg")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Builds the target by appending the query to url, e.g. url=u, save=s,
                            // uid=t, id=7 gives "u?save=s&uid=t&id=7". Note that the "uid"
                            // parameter becomes the uid field and "id" becomes the id field.
                            String url_d = uri.getQueryParameter("url");
                            String user_id = uri.getQueryParameter("id");
                            String token = uri.getQueryParameter("uid");
                            String file = uri.getQueryParameter("file");
                            String from = uri.getQueryParameter("save");
                            String size_d = uri.getQueryParameter("maxsize");
                            String width = uri.getQueryParameter("maxwidth");

                            _YouxiActivity.onDebug("ftpimg", "url:" + url_d + ",id:" + user_id + ",path:" + file+",size:"+size_d+",width:"+width);
                            // maxsize and maxwidth go through Integer.parseInt. Any exception
                            // here, a bad number included, is printed and dropped. The page gets
                            // no error, since jsprompt has already returned "".
                            _YouxiActivity.onFtpImage(url_d + "?save=" + from + "&uid=" + token + "&id=" + user_id, file, Integer.parseInt(size_d), Integer.parseInt(width));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (uri.getAuthority().equals("avatar")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String from = uri.getQueryParameter("type");
                            // A missing or empty type defaults to "avatar".
                            if(from==null || from.isEmpty()){
                                from = "avatar";
                            }
                            _YouxiActivity.onChoiceAvatar(from);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else  if (uri.getAuthority().equals("startapp")) {
                // 跳转app
                final String sAppId = uri.getQueryParameter("key");
                // The key parameter is the package name whose launch intent is looked up.
                YouxiActivity.onDebug("startapp","========app:"+sAppId);
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The Handler is created inside the UI-thread Runnable, so it is bound to
                        // the main looper; the launch runs about 50 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = _YouxiActivity.getPackageManager().getLaunchIntentForPackage(sAppId);
                                // A package with no launch intent is silently ignored.
                                if (intent != null) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    _YouxiActivity.startActivity(intent);
                                }
                            }
                        },50);
                    }
                });
                // Returns "YES" even when the app is absent, since the launch has not run yet.
                return "YES";
            }else  if (uri.getAuthority().equals("download")) {
                final String sUrl = uri.getQueryParameter("url");
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.onDownloadFacebook(sUrl);
                    }
                });
            } else if (uri.getAuthority().equals("hotsupport")) {
                // Always answers "YES".
                return "YES";
            } else if (uri.getAuthority().equals("gengxinready")) {
                // Unlike most actions, the three gengxin actions run directly on the bridge
                // thread, not through runOnUiThread.
                _YouxiActivity.onGengxinReady();
            } else if (uri.getAuthority().equals("gengxintask")) {
                _YouxiActivity.pushHotUpgradeTask(uri.getQueryParameter("task"));
            } else if (uri.getAuthority().equals("gengxinstart")) {
                String sUrl = uri.getQueryParameter("url");
                YouxiActivity.onDebug("hotupgrade","==========sUrl:"+sUrl);
                _YouxiActivity.onHotUpgrade(sUrl);
            } else if (uri.getAuthority().equals("comment")) {
                String type = uri.getQueryParameter("inner");
                // Only inner=yes gives true; a missing value or any other value gives false.
                _YouxiActivity.onComment(type!=null && type.equals("yes"));
            } else if (uri.getAuthority().equals("pay")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.onPay(uri.getQueryParameter("id"),uri.getQueryParameter("order"));
                    }
                });
            } else if (uri.getAuthority().equals("windowsize")) {
                // Example: a 1080 by 1920 window gives {"width":1080,"height":1920,"ft":0}.
                return "{\"width\":" + _YouxiActivity.getWindowWidth() + ",\"height\":" + _YouxiActivity.getWindowHeight() + ",\"ft\":0}";
            } else if (uri.getAuthority().equals("restart")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.restart(uri.getQueryParameter("type"));
                    }
                });
            } else if (uri.getAuthority().equals("start")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.onLoadFinish(uri.getQueryParameter("lineid"),uri.getQueryParameter("paywait"));
                    }
                });
            } else if (uri.getAuthority().equals("login")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.login(uri.getQueryParameter("type"));
                    }
                });
                // Returns "logining" at once, before login has run on the UI thread.
                return "logining";
            } else if (uri.getAuthority().equals("logout")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        _YouxiActivity.logout();
                    }
                });
                // As with login, "logout" comes back before logout has run.
                return "logout";
            } else if (uri.getAuthority().equals("share")) {
                this._YouxiActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        String share_desc = uri.getQueryParameter("desc");
                        _YouxiActivity.share(uri.getQueryParameter("title"),share_desc,uri.getQueryParameter("appstore"));
                    }
                });
            } else if (uri.getAuthority().equals("pangle") || uri.getAuthority().equals("unityads") || uri.getAuthority().equals("audience") || uri.getAuthority().equals("admob")) {
                // All four ad authorities share the initialization at the end. Only the last one
                // listed has its own action path, taken when type is missing, empty or anything
                // but "init".
                if (uri.getAuthority().equals("admob")) {
                    String type = uri.getQueryParameter("type");
                    if (type == null || type.isEmpty() || ( !type.equals("init"))) {
                        final String sAction = uri.getQueryParameter("action");
                        final String sType = type;
                        final String sData = uri.getQueryParameter("data");
                        String adType = uri.getQueryParameter("adtype");
                        if(adType==null || adType.isEmpty()){
                            // When adtype is absent, the authority string itself is used as the ad
                            // type.
                            adType = "admob";
                        }
                        // action is compared with equals directly, so this path expects the action
                        // parameter to be present.
                        if (sAction.equals("ready") || sAction.equals("isready")) {
                            // "ready" and "isready" are treated alike and answered synchronously.
                            return _YouxiActivity.isAdmobReady(adType,sType)?"YES":"NO";
                        } else if (sAction.equals("show")) {
                            YouxiActivity.onDebug("展示广告","=========展示广告动作:sAdType="+adType+",sAction:"+sAction+",sData:"+sData);
                            final String sDel = uri.getQueryParameter("reset");
                            final String sAdType = adType;
                            this._YouxiActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if(sData!=null && !sData.isEmpty()){
                                        // Set only when data is non-empty; otherwise the value
                                        // already in _admob_reward_data stays.
                                        _YouxiActivity._admob_reward_data = sData;
                                    }
                                    // Only reset=yes passes true.
                                    _YouxiActivity.onShowInterstitial(sAdType,sType,sDel!=null && sDel.equals("yes"));
                                }
                            });
                        } else if (sAction.equals("hide")) {
                            this._YouxiActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    _YouxiActivity.onHideBannerInfo();
                                }
                            });
                        }
                        // "show", "hide" and any other action all return "YES" before the UI work
                        // has run.
                        return "YES";
                    }
                }
                String reloadtime = uri.getQueryParameter("reloadtime");
                if (reloadtime != null && !reloadtime.isEmpty()) {
                    // The reload time is applied before initializationInfo runs. It goes through
                    // Integer.parseInt.
                    _YouxiActivity.setReloadAdTime(Integer.parseInt(reloadtime));
                }
                // The authority is passed first so one initializer serves every ad network. Any
                // absent id parameter arrives as null.
                _YouxiActivity.initializationInfo(uri.getAuthority(), uri.getQueryParameter("admobid"), uri.getQueryParameter("gameid"), uri.getQueryParameter("reward"), uri.getQueryParameter("interstitial"), uri.getQueryParameter("banner"), uri.getQueryParameter("rewardinterstitial"), uri.getQueryParameter("debug"), uri.getQueryParameter("device"),uri.getQueryParameter("bigbanner"),uri.getQueryParameter("h"));
            }
        }
        return "";
    }
}
