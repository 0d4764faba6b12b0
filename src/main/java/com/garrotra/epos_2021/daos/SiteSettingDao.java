package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.garrotra.epos_2021.models.SiteSetting;

@Dao
public interface SiteSettingDao {

    @Query("SELECT * FROM SiteSetting WHERE `key`=:key")
    SiteSetting view(String key);
}
