/*
 * One entry of a reports menu, holding a menu name and an effect flag as plain fields that are
 * read and written through getters and setters.
 */
package com.torvolia.unionpay.coremodel.data.entities;

public class ReportsMenuEntity {
    private String menu_name;
    private boolean effect;

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }
}
