/*
 * Holds a unit name with an int selection flag; both come from the constructor and can be changed
 * later through the setters.
 */
package com.selbevan.mart.models;

public class ProductUnit {

    private int isSelected;
    private String unitName;

    public ProductUnit(String unitName, int isSelected) {
        this.unitName = unitName;
        this.isSelected = isSelected;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
