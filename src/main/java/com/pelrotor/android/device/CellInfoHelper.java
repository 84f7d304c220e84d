/*
 * Reads a numeric cell id and location area code from a TelephonyManager. On API 26 and above,
 * both public methods look only at the first entry of getAllCellInfo and read GSM or CDMA identity
 * fields from it. For any other entry type, or for an empty or null list, they fall back to the
 * getCellLocation helpers, which are also the only path below API 26. A path that matches no known
 * type yields -1.
 */
package com.pelrotor.android.device;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CellInfoHelper {

   /**
    * Example: on API 26 or above, a CellInfoCdma first entry yields its base station id, not a
    * cell id, and any other CellInfo subtype falls through to getCellIdFromLocation.
    */
   public static final int getCellId( @NotNull TelephonyManager $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      int cellId;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         List<CellInfo> allCellInfo = $receiver.getAllCellInfo();
         // firstOrNull gives null for an empty list, so a null list and an empty list both reach
         // the fallback branch, because null fails every instanceof test.
         CellInfo info = allCellInfo != null?CollectionsKt.firstOrNull(allCellInfo):null;
         if(info instanceof CellInfoGsm) {
            CellIdentityGsm cellIdentity = ((CellInfoGsm)info).getCellIdentity();
            Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
            cellId = cellIdentity.getCid();
         } else if(info instanceof CellInfoCdma) {
            CellIdentityCdma cellIdentity = ((CellInfoCdma)info).getCellIdentity();
            Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
            cellId = cellIdentity.getBasestationId();
         } else {
            cellId = getCellIdFromLocation($receiver);
         }
      } else {
         cellId = getCellIdFromLocation($receiver);
      }

      return cellId;
   }

   /**
    * Only GSM entries are read directly. A CDMA first entry falls back to getLacFromLocation,
    * which returns -1 for a CdmaCellLocation, so CDMA cells yield -1 here.
    */
   public static final int getLocationAreaCode( @NotNull TelephonyManager $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      int locAreaCode;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         List<CellInfo> allCellInfo = $receiver.getAllCellInfo();
         CellInfo info = allCellInfo != null?CollectionsKt.firstOrNull(allCellInfo):null;
         if(info instanceof CellInfoGsm) {
            CellIdentityGsm cellIdentity = ((CellInfoGsm)info).getCellIdentity();
            Intrinsics.checkExpressionValueIsNotNull(cellIdentity, "info.cellIdentity");
            locAreaCode = cellIdentity.getLac();
         } else {
            locAreaCode = getLacFromLocation($receiver);
         }
      } else {
         locAreaCode = getLacFromLocation($receiver);
      }

      return locAreaCode;
   }

   private static final int getCellIdFromLocation( @NotNull TelephonyManager $receiver) {
      CellLocation location = $receiver.getCellLocation();
      // GSM gives its cid and CDMA gives its base station id; a null location or any other subtype
      // gives -1.
      return location instanceof GsmCellLocation?((GsmCellLocation)location).getCid():(location instanceof CdmaCellLocation?((CdmaCellLocation)location).getBaseStationId():-1);
   }

   private static final int getLacFromLocation( @NotNull TelephonyManager $receiver) {
      CellLocation location = $receiver.getCellLocation();
      return location instanceof GsmCellLocation?((GsmCellLocation)location).getLac():-1;
   }
}
