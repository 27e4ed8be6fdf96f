/*
 * Holds one weather reading for a city: its id and name, an int weather type, the current, high
 * and low temperatures as floats, and the time the reading was built. WeatherRequestCallback fills
 * one for each result and sends it to the updater's handler. The class only stores values and
 * checks none of them.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

public final class WeatherDataBean {
    private String cityId;
    private String cityName;
    private int weatherType;
    private float currentTemp;
    private float highTemp;
    private float lowTemp;
    /**
     * Milliseconds since the epoch, as WeatherRequestCallback stamps it with
     * System.currentTimeMillis().
     */
    private long buildTime;

    public long getBuildTime() {
        return this.buildTime;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getWeatherType() {
        return this.weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public float getCurrentTemp() {
        return this.currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public float getHighTemp() {
        return this.highTemp;
    }

    public void setHighTemp(float highTemp) {
        this.highTemp = highTemp;
    }

    public float getLowTemp() {
        return this.lowTemp;
    }

    public void setLowTemp(float lowTemp) {
        this.lowTemp = lowTemp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints m-prefixed labels, such as "WeatherDataBean [mCityId=..., mCityName=..., ...]".
        // Unset strings print as null and unset numbers as 0 or 0.0.
        builder.append("WeatherDataBean [mCityId=").append(this.cityId)
                .append(", mCityName=").append(this.cityName)
                .append(", mWeatherType=").append(this.weatherType)
                .append(", mWeatherCurrT=").append(this.currentTemp)
                .append(", mWeatherHighT=").append(this.highTemp)
                .append(", mWeatherLowT=").append(this.lowTemp)
                .append(", mBuildTime=").append(this.buildTime)
                .append("]");
        return builder.toString();
    }
}
