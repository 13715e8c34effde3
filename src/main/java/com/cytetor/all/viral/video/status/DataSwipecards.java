package com.cytetor.all.viral.video.status;

/**
 * Holds one swipe card: the quote text and its color, plus an id, category and favourite status
 * that are set separately after construction.
 */
public class DataSwipecards {
    //Class Datas decleration
    int _id;
    String _category;
    String _fav;
    public String name;
    public String remark;
    public String qte;
    public int color;


    // Empty constructor
    public DataSwipecards() {

    }
    /**
     * Sets only the quote and color; id stays 0 and category, fav, name and remark stay null.
     */
    public DataSwipecards(String qte,int color) {
        this.qte=qte;
        this.color=color;
    }



    // getting ID
    public int getID() {
        return this._id;
    }
    // setting id
    public void setID(int id) {
        this._id = id;
    }
    // setting category
    public void setCategory(String category) {
        this._category = category;
    }
    // getting category
    public String getCategory() {
        return this._category;
    }

    // getting favourites status
    public String getFav() {
        return _fav;

    }
    // setting favourites status
    public void setFav(String fav) {
        this._fav = fav;
    }

    //Gets the quote
    public String getQuote(){
        return qte;
    }

    //Sets the quote
    public void setQuote(String qt){
        this.qte = qt;
    }

    /**
     * Returns the int field boxed, so the result is never null and is 0 until a color is set.
     */
    public Integer getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
