package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


/**
 * Banner model; its link id and type fields are filled from the "link_id" and "link_type" keys.
 */
public class Slider implements Serializable {

	@SerializedName("image_url")
	private String imageUrl;
	
	/**
	 * Holds the link target's id, not an id for the slider itself.
	 */
	@SerializedName("link_id")
	private int id;
	
	@SerializedName("link_type")
	private String type;
	
	@SerializedName("description")
	private String desc;
	
	@SerializedName("landing_page")
	public String landingPage;
	
	@SerializedName("name")
	private String name;
	

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @return name of slider
	 */
	public String getName() {
		return name;

	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param url the url to set
	 */
	public void setImageUrl(String url) {
		this.imageUrl = url;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the landingPage
	 */
	public String getLandingPage() {
		return landingPage;
	}
	
	/**
	 * @param landingPage the landingPage to set
	 */
	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}

	public com.google.android.gms.analytics.ecommerce.Product getGASlider()
	{
		com.google.android.gms.analytics.ecommerce.Product sliderParam = new com.google.android.gms.analytics.ecommerce.Product();
		// The id goes in as a decimal string, and name or desc may be null when the payload leaves
		// them out.
		sliderParam.setId(new StringBuilder("") .append(id).toString());
		sliderParam.setName(name);
		sliderParam.setCategory(type);
		sliderParam.setBrand(desc);
		sliderParam.setPosition(1);
		sliderParam.setCustomDimension(1, "Member");
		return sliderParam;
	}
}
