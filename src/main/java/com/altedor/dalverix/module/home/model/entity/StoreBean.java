package com.altedor.dalverix.module.home.model.entity;

/** The store part of StoreReserveBean (older appointment API); nothing reads its fields. */
public class StoreBean {
}
