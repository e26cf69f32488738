#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs that Maven resolved (target/aars-*.txt) and puts their classes on the class
#     path (target/classes; test-only AARs into target/test-classes);
#  2. makes R (the app's and one per library package) and the binary resources that Robolectric
#     loads (target/resources.ap_) with Debian's aapt;
#  3. builds the device's native stand-in (stubs/native) into target/native.
set -euo pipefail

BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
AAR="$T/aar"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

list() { tr ':' '\n' < "$1" | grep -v '^$' | sort; }

# 1. AARs, unpacked again whenever their list changes.
list "$T/aars-main.txt" > "$T/aars-main.sorted"
list "$T/aars-all.txt" > "$T/aars-all.sorted"
if ! cmp -s "$T/aars-all.sorted" "$AAR/.list" 2>/dev/null; then
    rm -rf "$AAR" "$T/classes" "$T/test-classes"
    mkdir -p "$AAR" "$T/classes" "$T/test-classes"
    while read -r aar; do
        name="$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$AAR/$name"
        out="$T/test-classes"
        grep -qxF "$aar" "$T/aars-main.sorted" && out="$T/classes"
        for jar in "$AAR/$name/classes.jar" "$AAR/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>&1 |
                { grep -v 'excluded filename not matched' || true; }
        done
        # aapt1 reads neither aapt2-only values nor forward @id references.
        if [ -d "$AAR/$name/res" ]; then
            find "$AAR/$name/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
        fi
    done < "$T/aars-all.sorted"
    # Every @+id/ that the libraries use, declared once, for aapt1's forward references.
    mkdir -p "$AAR/_ids/res/values"
    {
        echo '<?xml version="1.0" encoding="utf-8"?><resources>'
        grep -rhoE '@\+id/[A-Za-z0-9_]+' "$AAR"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
            sed 's#.*#<item type="id" name="&"/>#'
        echo '</resources>'
    } > "$AAR/_ids/res/values/ids.xml"
    cp "$T/aars-all.sorted" "$AAR/.list"
fi

# core >= 1.7 names the API 31 attribute android:lStar, which Debian's framework-res lacks: a small
# "android" package declares it with its real id, taken from android-all's android.R$attr.
ANDROID_ALL="$(cat "$T/android-all.txt")"
EXTRA="$T/android-extra"
if [ ! -f "$EXTRA/extra.apk" ]; then
    mkdir -p "$EXTRA/res/values"
    LSTAR=$(javap -cp "$ANDROID_ALL" -constants 'android.R$attr' | sed -n 's/.* lStar = \([0-9]*\);/\1/p')
    printf '<?xml version="1.0" encoding="utf-8"?>\n<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$EXTRA/AndroidManifest.xml"
    printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x%08x"/>\n</resources>\n' "$LSTAR" > "$EXTRA/res/values/attrs.xml"
    aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -I "$FRAMEWORK" -F "$EXTRA/extra.apk" 2>&1 |
        { grep -v '^ResourceType W' || true; }
fi

# 2. Resources: the app's res first (it wins on a name clash), then the libraries' in a fixed order.
RES_ARGS=(-S "$BASE/src/main/res")
PACKAGES=()
while read -r aar; do
    name="$(basename "$aar" .aar)"
    [ -d "$AAR/$name/res" ] && RES_ARGS+=(-S "$AAR/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AAR/$name/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
done < "$T/aars-main.sorted"
RES_ARGS+=(-S "$AAR/_ids/res")
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" -I "$EXTRA/extra.apk" \
    "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    -F "$T/resources.ap_" 2>&1 | { grep -v '^ResourceType W' || true; }

# 3. The device's native libraries, as one stand-in built three times.
mkdir -p "$T/native"
for lib in gfxgrab sysinfo gpustat; do
    gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
        "$BASE/stubs/native/device_stub.c" -o "$T/native/lib$lib.so"
done
