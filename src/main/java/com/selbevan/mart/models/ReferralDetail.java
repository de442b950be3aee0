/*
 * Maps the JSON keys name and referent_reward onto two string fields through Gson's
 * SerializedName, so the reward is kept as text and never parsed as a number here.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class ReferralDetail {
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("referent_reward")
	private String referentReward;

	public String getName() {
		return name;
	}

	public String getReferentReward() {
		return referentReward;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReferentReward(String referentReward) {
		this.referentReward = referentReward;
	}	

}
