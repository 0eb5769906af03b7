// Stands in for the city picker library's JDCityConfig: only the Builder that builds it (the app shows no city picker).
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
