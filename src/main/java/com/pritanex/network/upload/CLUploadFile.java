/*
 * Holds UploadUseType, which pairs each upload purpose with a fixed integer code (1, 2 or 3) read
 * through getType.
 */
package com.pritanex.network.upload;

public class CLUploadFile {
    public enum UploadUseType {
        UploadUseTypeHeadPhoto(1),
        UploadUseTypeBGW(2),
        UploadUseTypeJCGC(3);

        private int type = 0;

        UploadUseType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
