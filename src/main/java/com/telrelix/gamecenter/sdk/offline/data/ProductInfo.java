/*
 * Describes one purchasable product, parsed from JSON together with a list position the caller
 * supplies. Lists of products serialize back to JSON array text. String fields start as "" rather
 * than null in both constructors. index is not part of the JSON output.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProductInfo
{
    private int id;
    private int type;
    private String image;
    private String value;
    private String pkname;
    private int index;
    private int site;
    private int payable;
    private int days;
    private String validate;
    
    public ProductInfo()
    {
        image = "";
        value = "";
        pkname = "";
        validate = "";
    }
    
    /**
     * index is stored before any key is read, so it survives even when a bad value, such as a
     * non-numeric id, ends the parse in the catch and leaves the later fields at their defaults.
     */
    public ProductInfo(final int index, final JSONObject json)
    {
        image = "";
        value = "";
        pkname = "";
        validate = "";
        try
        {
            this.index = index;
            if (json.has("id"))
                id = json.getInt("id");
            if (json.has("type"))
                type = json.getInt("type");
            if (json.has("image"))
                image = json.getString("image");
            if (json.has("value"))
                value = json.getString("value");
            if (json.has("pkname"))
                pkname = json.getString("pkname");
            if (json.has("site"))
                site = json.getInt("site");
            if (json.has("payable"))
                payable = json.getInt("payable");
            if (json.has("days"))
                days = json.getInt("days");
            if (json.has("validate"))
                validate = json.getString("validate");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final int getPayable() {
        return payable;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
    
    /**
     * Joins each product's JSON object by hand: every element is followed by "," except the last,
     * which gets "]". For example, two products give "[{...},{...}]". Any failure, including a
     * null list or a non-ProductInfo element, is printed and returns "" instead of partial text.
     */
    public static String toJsonArray(ArrayList products) {
        String resultStr = "";
        try {
        	StringBuffer sb = new StringBuffer();
        	sb.append("[");
            for (int i = 0; i < products.size(); i++) {
            	ProductInfo info = (ProductInfo) products.get(i);
            	
                JSONObject product = new JSONObject();
                product.put("id", info.id);
                product.put("type", info.type);
                product.put("image", info.image);
                product.put("value", info.value);
                product.put("pkname", info.pkname);
                product.put("site", info.site);
                product.put("payable", info.payable);
                product.put("days", info.days);
                product.put("validate", info.validate);
                
                String itemStr = product.toString();
                sb.append(itemStr);
                
                // The bracket is closed only after the last element, so an empty list never
                // reaches this line and needs the check below.
                if (i == products.size() - 1) {
                	sb.append("]");
                } else {
                    sb.append(",");
                }
            }
            // an empty list still needs its closing bracket
            if (products.isEmpty()) {
                sb.append("]");
            }
            resultStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public final int getId()
    {
        return id;
    }
    
    public final int getType()
    {
        return type;
    }
    
    public final String getImage()
    {
        return image;
    }
    
    public final String getValue()
    {
        return value;
    }
    
    public final String getPkname()
    {
        return pkname;
    }
    
    public final int getIndex()
    {
        return index;
    }

    public final int getDays() {
        return days;
    }
    
    public final String getValidate() {
        return validate;
    }
}
