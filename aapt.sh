#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the AAR files
# to target/aars/ (compile scope) and target/test-aars/ (androidx.test). It
#  1. copies src/main/java to target/src, less the files named in excluded.txt (the one list of files left
#     out of the compile), for kotlinc and javac;
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
#     so they are on the compile and test class paths;
#  3. runs Debian's aapt (v1) over src/main/res + every AAR's res against framework-res.apk (API 29), writing
#     R.java for the app, for each library package and for every package whose R the code imports
#     (target/generated-sources/r), target/resources.ap_, and com.melneria.agentlibrary.R2 (ButterKnife's R).
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src; mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | grep -vxFf <(grep -v '^#' ../../../excluded.txt | sed '/^$/d') | tar -cf - -T - | tar -C ../../../$T/src -xf -)
RES=(); PKGS=(com.melneria.agentlibrary com.umeng.cconfig com.bigkoo.pickerview com.luck.picture.lib
  com.youth.banner com.tencent.cloud.huiyansdkface com.tencent.cloud.huiyansdkface.wbwillexpressionsdk)
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null; done
  if [ -d $d/res ]; then
    # aapt v1 reads neither aapt2's <id name=".."/> nor a format on an android: attr (constraintlayout 2.x) ...
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # ... nor a forward @id/x to an id that an @+id/x further down the same layout makes (material)
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    RES+=(-S $d/res)
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -p $aar classes.jar > $T/t.jar && unzip -qo $T/t.jar -x 'META-INF/*' -d $T/test-classes 2>/dev/null
done
# aapt v1 wants attr as the first type (0x01), where this app has anim (0x7f01..) and attr at 0x03 (0x7f03..):
# link a copy of res/ whose public.xml swaps the two, then swap them back in resources.ap_ and R (swaptypes.py)
rm -rf $T/res; cp -r src/main/res $T/res
[ -d stubs/res ] && RES=(-S stubs/res "${RES[@]}")
sed -i -e 's/id="0x7f01/id="0x7fXX/' -e 's/id="0x7f03/id="0x7f01/' -e 's/id="0x7fXX/id="0x7f03/' $T/res/values/public.xml
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S $T/res "${RES[@]}" -I $FW \
  -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
python3 swaptypes.py $T/resources.ap_ $(find $T/generated-sources/r -name R.java)
R=$T/generated-sources/r/com/melneria/agentlibrary
sed 's/public final class R /public final class R2 /' $R/R.java > $R/R2.java
