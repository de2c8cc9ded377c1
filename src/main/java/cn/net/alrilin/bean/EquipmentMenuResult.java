/*
 * Response holder with an int code and a DataBean whose homePage entry carries a title.
 */
package cn.net.alrilin.bean;

public class EquipmentMenuResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either level may be null when absent, so getData().getHomePage().getTitle() needs a null
         * check at each step.
         */
        private HomePageBean homePage;

        public HomePageBean getHomePage() {
            return homePage;
        }

        public static class HomePageBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
