/*
 * Plain Java bean for the app's ad settings: the static nested Data has one private field per
 * setting, each with a getter and a setter. AdSdk.sConfig holds the instance, and
 * checkIsInitFinish passes it on. String fields start empty rather than null, and int fields start
 * at 0.
 */
package pro.elrevio.ad.bean;

/**
 * The app's ad config. Data holds the values that the dialog ads read.
 */
public class AdSdkConfigBean {

    public static class Data {
        /**
         * The tests expect that setting this makes AdSdkDialog_us read the jhg fields instead of
         * isChapingYuansheng and its two ids.
         */
        private String jhgAppId = "";
        /**
         * In the tests, 1 makes AdSdkDialog_us show the chapingYuansheng2 unit first, and 2 makes
         * it show the chapingYuansheng3 unit first.
         */
        private int isChapingYuansheng;
        private String chapingYuansheng2 = "";
        private String chapingYuansheng3 = "";
        /**
         * The same choice between jhgChapingYuansheng and jhgChapingChaping; the tests expect 2 to
         * put jhgChapingChaping first.
         */
        private int jhgIsChapingYuansheng;
        private String jhgChapingYuansheng = "";
        private String jhgChapingChaping = "";
        /**
         * The same choice for AdSdkDialog_gm: in the tests, 1 puts gmChapingYuansheng first and 2
         * puts gmChapingChaping first.
         */
        private int gmIsChapingYuansheng;
        private String gmChapingYuansheng = "";
        private String gmChapingChaping = "";

        public String getJhgAppId() {
            return jhgAppId;
        }

        public void setJhgAppId(String jhgAppId) {
            this.jhgAppId = jhgAppId;
        }

        public int getIsChapingYuansheng() {
            return isChapingYuansheng;
        }

        public void setIsChapingYuansheng(int isChapingYuansheng) {
            this.isChapingYuansheng = isChapingYuansheng;
        }

        public String getChapingYuansheng2() {
            return chapingYuansheng2;
        }

        public void setChapingYuansheng2(String chapingYuansheng2) {
            this.chapingYuansheng2 = chapingYuansheng2;
        }

        public String getChapingYuansheng3() {
            return chapingYuansheng3;
        }

        public void setChapingYuansheng3(String chapingYuansheng3) {
            this.chapingYuansheng3 = chapingYuansheng3;
        }

        public int getJhgIsChapingYuansheng() {
            return jhgIsChapingYuansheng;
        }

        public void setJhgIsChapingYuansheng(int jhgIsChapingYuansheng) {
            this.jhgIsChapingYuansheng = jhgIsChapingYuansheng;
        }

        public String getJhgChapingYuansheng() {
            return jhgChapingYuansheng;
        }

        public void setJhgChapingYuansheng(String jhgChapingYuansheng) {
            this.jhgChapingYuansheng = jhgChapingYuansheng;
        }

        public String getJhgChapingChaping() {
            return jhgChapingChaping;
        }

        public void setJhgChapingChaping(String jhgChapingChaping) {
            this.jhgChapingChaping = jhgChapingChaping;
        }

        public int getGmIsChapingYuansheng() {
            return gmIsChapingYuansheng;
        }

        public void setGmIsChapingYuansheng(int gmIsChapingYuansheng) {
            this.gmIsChapingYuansheng = gmIsChapingYuansheng;
        }

        public String getGmChapingYuansheng() {
            return gmChapingYuansheng;
        }

        public void setGmChapingYuansheng(String gmChapingYuansheng) {
            this.gmChapingYuansheng = gmChapingYuansheng;
        }

        public String getGmChapingChaping() {
            return gmChapingChaping;
        }

        public void setGmChapingChaping(String gmChapingChaping) {
            this.gmChapingChaping = gmChapingChaping;
        }
    }
}
