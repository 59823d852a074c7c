/*
 * Bundles six public fields set once through the only constructor; with no getters, callers read
 * the fields directly.
 */
package cn.obnezo.campus.model;

/**
 * 商品信息
 */
public class ShoppingMessage {
    /**
     * 商品名称
     */
    public String Tile;

    /**
     * 商品内容
     */
    public String Content;

    /**
     * 商品价格
     */
    public double Price;

    /**
     * 商品评级
     */
    public double Rating;

    /**
     * 商品照片
     */
    public String Picture;

    /**
     * 商品ID
     */
    public String Id;

    /**
     * Price and Rating are doubles here, unlike the String prices in GoodsInfo and OrderInfo.
     */
    public ShoppingMessage(String tile,String content,double price,double rating,String picture,String id){
        Tile = tile;
        Content = content;
        Price = price;
        Rating = rating;
        Picture = picture;
        Id = id;
    }
}
