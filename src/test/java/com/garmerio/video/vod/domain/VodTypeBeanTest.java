package com.garmerio.video.vod.domain;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VodTypeBeanTest {

    @Test
    public void categoryParsedFromTheServerSurvivesABundleWithItsFilters() {
        // Gson fills fields by their JSON names, so a field renamed without keeping its JSON name
        // is left at its default and one of the assertions below fails.
        VodTypeBean[] types = new Gson().fromJson("[{\"typeId\":7,\"name\":\"Movies\","
                + "\"subclass\":[{\"id\":71,\"name\":\"Action\"}],"
                + "\"extendArea\":[\"Asia\"],\"extendClass\":[\"Drama\"],\"extendYear\":[\"2024\",\"2023\"]}]",
                VodTypeBean[].class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", types[0]);
        Intent intent = new Intent().putExtras(bundle);

        // Writing the Intent into a Parcel and reading it back makes the bean really serialize; a
        // Bundle kept in memory hands back the same object and would hide a field that cannot be
        // serialized.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start where writing began; without the rewind the reader starts past the
        // end of the data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        VodTypeBean type = (VodTypeBean) received.getSerializableExtra("type");
        assertEquals(7, type.getTypeId());
        assertEquals("Movies", type.getName());
        assertEquals(71, type.getSubclass().get(0).getId());
        assertEquals("Action", type.getSubclass().get(0).getName());
        assertEquals(Arrays.asList("Asia"), type.getExtendArea());
        assertEquals(Arrays.asList("Drama"), type.getExtendClass());
        assertEquals(Arrays.asList("2024", "2023"), type.getExtendYear());
    }
}
