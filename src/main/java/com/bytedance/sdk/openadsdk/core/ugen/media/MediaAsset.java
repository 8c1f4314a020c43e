/*
 * Holds one media asset's url, md5, local path, id and version, with chainable setters; toJson
 * turns id, md5 and url into a JSON object and can nest a second asset's same three fields under
 * "overlay".
 */
package com.bytedance.sdk.openadsdk.core.ugen.media;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaAsset {
	private String url;
	private String md5;
	private String localPath;
	private String id;
	private String version;
	public MediaAsset() {
	}
	
	/**
	 * Leaves out localPath and version; a null field is dropped, since JSONObject.put with a null
	 * value removes the key. Returns null if any put throws, so callers must check the result.
	 */
	public JSONObject toJson(MediaAsset overlay) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id",id);
			jsonObject.put("md5", md5);
			jsonObject.put("url", url);
			// Without an overlay the result has no "overlay" key at all.
			if(overlay != null) {
				JSONObject overlayJson = new JSONObject();
				overlayJson.put("id",overlay.getId());
				overlayJson.put("md5", overlay.getMd5());
				overlayJson.put("url", overlay.getUrl());
				jsonObject.put("overlay",overlayJson);
			}
		} catch (JSONException e) {
           return null;
		}
		return jsonObject;
	}
	/**
	 * Each setter returns this so calls chain, e.g. new MediaAsset().setId(a).setUrl(b).
	 */
	public MediaAsset setUrl(String url) {
		this.url = url;
		return this;
	}
	public String getUrl() {
		return url;
	}
	public MediaAsset setMd5(String md5) {
		this.md5 = md5;
		return this;
	}
	public String getMd5() {
		return md5;
	}
	public MediaAsset setLocalPath(String localPath) {
		this.localPath = localPath;
		return this;
	}
	public String getLocalPath() {
		return localPath;
	}
	public MediaAsset setId(String id) {
		this.id = id;
		return this;
	}
	public String getId() {
		return id;
	}
	public MediaAsset setVersion(String version) {
		this.version = version;
		return this;
	}
	public String getVersion() {
		return version;
	}

}
