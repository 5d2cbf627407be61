// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

/** The one binder: each network's builder names the same views its own way. */
public class ViewBinder {
    int layoutId, titleId, textId, mediaId, callToActionId;

    public static class Builder extends ViewBinder {
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder decriptionTextId(int id) {
            return textId(id);
        }

        public Builder mainImageId(int id) {
            mediaId = id;
            return this;
        }

        public Builder mediaLayoutId(int id) {
            return mainImageId(id);
        }

        public Builder mediaViewId(int id) {
            return mainImageId(id);
        }

        public Builder mediaViewIdId(int id) {
            return mainImageId(id);
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        // Icons and privacy marks keep their placeholder.
        public Builder iconImageId(int id) {
            return this;
        }

        public Builder adIconViewId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder adChoicesRelativeLayoutId(int id) {
            return this;
        }

        /**
         * Returns the builder itself, so later setter calls still change the built binder; the
         * MoPub builder returns a separate ViewBinder.
         */
        public ViewBinder build() {
            return this;
        }
    }
}
