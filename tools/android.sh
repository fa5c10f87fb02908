#!/bin/bash
# Android build steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpack the AARs' classes, compile and link all resources with Debian's aapt2 into R.java and a
# resource APK, and write the config that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/flat
unpack() { # aar, classes dir
    local n d; n=$(basename "$1" .aar); d=$T/aar/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$1" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    fi
    true
}
tr ':' '\n' < $T/aars.txt > $T/aars.lst
for a in $(cat $T/aars.lst); do unpack "$a" $T/classes; done
for a in $(tr ':' '\n' < $T/test-aars.txt); do grep -qx "$a" $T/aars.lst || unpack "$a" $T/test-classes; done

# resources: every AAR's res/, then the app's own res/ as an overlay
inputs=() pkgs=()
for a in $(cat $T/aars.lst); do
    n=$(basename "$a" .aar); d=$T/aar/$n
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        [ -f $T/flat/$n.zip ] || aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
        inputs+=(-R $T/flat/$n.zip)
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(printf '%s\n' com.evvovel.search com.evvovel.common "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FW -A src/main/assets --manifest src/main/AndroidManifest.xml -o $T/app.ap_ --auto-add-overlay \
    --java $T/generated-sources/r --extra-packages "$extra" "${inputs[@]}" -R $T/flat/app.zip
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.evvovel.appandroid
PROPS
echo "$(cat $T/jars.txt):$PWD/$T/classes" > $T/cp.txt

# the TLS key and certificate of the server replacement's Firebase hosts, which the test JVM trusts
[ -f $T/firebase-tls.p12 ] || keytool -genkeypair -keystore $T/firebase-tls.p12 -storetype PKCS12 -storepass stubserver \
    -alias firebase -keyalg RSA -keysize 2048 -validity 3650 -dname CN=firebase-stand-in \
    -ext SAN=dns:firebaseinstallations.googleapis.com,dns:firebaseremoteconfig.googleapis.com 2>/dev/null
