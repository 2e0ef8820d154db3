package com.minovan.shoppingguide.page.brand.bean;

/** A label of a brand or goods item; the beans only carry it, nothing reads its fields. */
public class BrandLabel {
}
