package unnamed;

/**
 * city and district may be "---", the padding entry.
 */
public interface OnAddressPickedListener {

    /**
     * 地址选择完成回调，三个参数分别为各级选择器的值
     * @param province
     * @param city
     * @param district
     */
    void onAddressPicked(String province, String city, String district);

}
