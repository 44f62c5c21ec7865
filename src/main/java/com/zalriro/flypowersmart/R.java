package com.zalriro.flypowersmart;

public final class R {

}
