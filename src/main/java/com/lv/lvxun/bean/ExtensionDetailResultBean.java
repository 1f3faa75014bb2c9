/*
 * Exposes one detail record under data: number, city name, number of days, price and end time. All
 * are strings with getters only, so values such as days and price need parsing before any
 * arithmetic.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class ExtensionDetailResultBean extends BaseResultBean {
  private ExtensionDetailBean data;

  public ExtensionDetailBean getData() {
    return data;
  }

  public class ExtensionDetailBean {
    private String no;
    private String cityName;
    private String generalizeDay;//推广天数
    private String price;
    private String endTime;

    public String getCityName() {
      return cityName;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getGeneralizeDay() {
      return generalizeDay;
    }

    public String getNo() {
      return no;
    }

    public String getPrice() {
      return price;
    }
  }

}
