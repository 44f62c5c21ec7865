package unnamed;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

/**
 * Receives the three parts chosen in the address picker, joins them into one address string stored
 * on the personal data screen, then shows it.
 */
class AddressPickCallback implements OnAddressPickedListener {
    final PersonalDataLoadTask owner;

    AddressPickCallback(PersonalDataLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressPicked(String province, String city, String district) {
        // Only city and district have "---" turned into spaces, e.g. "P", "C1---C2", "D" becomes
        // "P C1 C2 D".
        PersonaldataActivity.setAddress(owner.activity,
                province + " " + city.replace("---", " ") + " "
                        + district.replace("---", " "));
        PersonaldataActivity.getAddressText(owner.activity).setText(
                PersonaldataActivity.getAddress(owner.activity));
    }
}
