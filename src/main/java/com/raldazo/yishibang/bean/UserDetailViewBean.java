/*
 * Maps the user-detail/view reply: a status and one UserdetailBean of eleven yes/no health
 * answers, seven about habits and four about medical history. Each answer is a primitive boolean
 * with an is-getter and a setter, and nothing ties one answer to another.
 */
package com.raldazo.yishibang.bean;

/** The reply to "user-detail/view": the user's living habits and medical history. */
public class UserDetailViewBean {

    private String status;
    /**
     * Null when not set; check getUserdetail() before reading any answer.
     */
    private UserdetailBean userdetail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserdetailBean getUserdetail() {
        return userdetail;
    }

    public void setUserdetail(UserdetailBean userdetail) {
        this.userdetail = userdetail;
    }

    /** Yes/no answers of the health file. */
    public static class UserdetailBean {

        /**
         * Primitive booleans can't be null, so an answer never given reads false, the same as a
         * plain no, and a screen can't tell the two apart from this bean. For example, a user who
         * filled in only smoking as true shows drink, diet and every other answer as false.
         */
        private boolean smoking;
        private boolean drink;
        private boolean diet;
        private boolean sleep;
        private boolean urine;
        private boolean medicine;
        private boolean allergy;
        /**
         * The four history answers follow the seven habit answers. Each is set and read on its
         * own, with no rule linking, say, diabetes to medicine.
         */
        private boolean hypertension;
        private boolean diabetes;
        private boolean hyperlipidemia;
        private boolean coronaryHeart;

        /**
         * Getters use the is prefix throughout, for example isSmoking and isCoronaryHeart.
         */
        public boolean isSmoking() {
            return smoking;
        }

        public void setSmoking(boolean smoking) {
            this.smoking = smoking;
        }

        public boolean isDrink() {
            return drink;
        }

        public void setDrink(boolean drink) {
            this.drink = drink;
        }

        public boolean isDiet() {
            return diet;
        }

        public void setDiet(boolean diet) {
            this.diet = diet;
        }

        public boolean isSleep() {
            return sleep;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        public boolean isUrine() {
            return urine;
        }

        public void setUrine(boolean urine) {
            this.urine = urine;
        }

        public boolean isMedicine() {
            return medicine;
        }

        public void setMedicine(boolean medicine) {
            this.medicine = medicine;
        }

        public boolean isAllergy() {
            return allergy;
        }

        public void setAllergy(boolean allergy) {
            this.allergy = allergy;
        }

        public boolean isHypertension() {
            return hypertension;
        }

        public void setHypertension(boolean hypertension) {
            this.hypertension = hypertension;
        }

        public boolean isDiabetes() {
            return diabetes;
        }

        public void setDiabetes(boolean diabetes) {
            this.diabetes = diabetes;
        }

        public boolean isHyperlipidemia() {
            return hyperlipidemia;
        }

        public void setHyperlipidemia(boolean hyperlipidemia) {
            this.hyperlipidemia = hyperlipidemia;
        }

        public boolean isCoronaryHeart() {
            return coronaryHeart;
        }

        public void setCoronaryHeart(boolean coronaryHeart) {
            this.coronaryHeart = coronaryHeart;
        }
    }
}
