/*
 * Holds a stored integer alongside a modifier info object as an immutable value. Two instances are
 * equal only when both the integer and the modifier info are equal.
 */
package render.drawcache;

import androidx.compose.ui.layout.ModifierInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ModifierInfoData
{
  /**
   * A separately supplied number that takes part in equality, not this object's own hashCode()
   * result.
   */
  private final int hashCode;
  private final ModifierInfo modifierInfo;
  
  public ModifierInfoData(int hashCode, ModifierInfo modifierInfo)
  {
    Intrinsics.checkNotNullParameter(modifierInfo, "modifierInfo");
    this.hashCode = hashCode;
    this.modifierInfo = modifierInfo;
  }
  
  public final int getHashCode()
  {
    return hashCode;
  }
  
  public final ModifierInfo getModifierInfo()
  {
    return modifierInfo;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ModifierInfoData)) {
      return false;
    }
    ModifierInfoData data = (ModifierInfoData)other;
    if (hashCode != data.hashCode) {
      return false;
    }
    if (!Intrinsics.areEqual(modifierInfo, data.modifierInfo)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Integer.hashCode returns the int itself, so a stored 3 with a modifier info hash of 10 gives
    // 3*31+10=103.
    int result = Integer.hashCode(hashCode);
    return result = modifierInfo.hashCode() + result * 31;
  }
  
  @Override
  public String toString()
  {
    String str = "ModifierInfoData(";
    str = str + "hashCode=" + hashCode + ", ";
    str = str + "modifierInfo=" + modifierInfo + ")";
    
    return str;
  }
}
