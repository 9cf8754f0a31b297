#!/bin/bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources).
# $1: class path of the jetifier-processor.
# - makes the old-support-library file picker AndroidX (build/Jetify.java),
# - unpacks every AAR's classes into target/classes,
# - compiles and links all resources with Debian's aapt2 against framework-res.apk into
#   target/resources.ap_ (read by Robolectric) and writes R sources to target/generated-sources/r.
# Each step is skipped when its output is newer than its inputs.
set -euo pipefail

JETIFIER_CP="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
AARS=$T/aar
WORK=$T/aar-work
RES_ZIPS=$T/res-compiled
APK=$T/resources.ap_
R_DIR=$T/generated-sources/r
mkdir -p "$WORK" "$RES_ZIPS" "$T/classes" "$R_DIR"

newer() { [ ! -e "$2" ] || [ "$1" -nt "$2" ]; }

# 1. File picker: support library -> AndroidX.
PICKER=$(ls "$AARS"/filepicker-*.aar)
JETIFIED="$WORK/$(basename "$PICKER" .aar)-androidx.aar"
if newer "$PICKER" "$JETIFIED"; then
    java -cp "$JETIFIER_CP" build/Jetify.java "$PICKER" "$JETIFIED"
fi

# 2. Unpack each AAR: classes into target/classes, res and assets into its work folder.
RES_ARGS=()
ASSET_ARGS=()
EXTRA_PACKAGES=()
for AAR in "$AARS"/*.aar "$JETIFIED"; do
    [ "$AAR" = "$PICKER" ] && continue
    NAME=$(basename "$AAR" .aar)
    DIR="$WORK/$NAME"
    if newer "$AAR" "$DIR/.done"; then
        rm -rf "$DIR" && mkdir -p "$DIR"
        unzip -q -o "$AAR" -d "$DIR"
        for JAR in "$DIR"/classes.jar "$DIR"/libs/*.jar; do
            [ -f "$JAR" ] && unzip -q -o "$JAR" -x 'META-INF/*' -d "$T/classes"
        done
        touch "$DIR/.done"
    fi
    if [ -f "$DIR/classes.jar" ]; then
        # Library packages whose classes read their own R; androidx.cardview.R is in src/main/java.
        for PKG in $(unzip -p "$DIR/classes.jar" | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' | sed 's#/R\$.*##' | sort -u); do
            case "$PKG" in android|androidx/cardview) ;; *) EXTRA_PACKAGES+=("${PKG//\//.}") ;; esac
        done
    fi
    if [ -d "$DIR/res" ] && [ -n "$(ls -A "$DIR/res")" ]; then
        if newer "$DIR/.done" "$RES_ZIPS/$NAME.zip"; then
            aapt2 compile --dir "$DIR/res" -o "$RES_ZIPS/$NAME.zip"
        fi
        RES_ARGS+=(-R "$RES_ZIPS/$NAME.zip")
    fi
    if [ -d "$DIR/assets" ] && [ -n "$(ls -A "$DIR/assets")" ]; then
        ASSET_ARGS+=(-A "$DIR/assets")
    fi
done

# 3. The app's own resources, linked last so they override the libraries'.
APP_RES=src/main/res
if [ ! -e "$RES_ZIPS/app.zip" ] || [ -n "$(find $APP_RES -newer "$RES_ZIPS/app.zip" -print -quit)" ]; then
    rm -f "$RES_ZIPS/app.zip"
    aapt2 compile --dir "$APP_RES" -o "$RES_ZIPS/app.zip"
fi
RES_ARGS+=(-R "$RES_ZIPS/app.zip")

if [ ! -e "$APK" ] || [ -n "$(find "$RES_ZIPS" src/main/AndroidManifest.xml build/cardview-ids.txt -newer "$APK" -print -quit)" ]; then
    rm -rf "$R_DIR" && mkdir -p "$R_DIR"
    EXTRA=$(printf '%s\n' "${EXTRA_PACKAGES[@]}" | sort -u | paste -sd: -)
    aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
        --stable-ids build/cardview-ids.txt "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
        --java "$R_DIR" --extra-packages "$EXTRA" -o "$APK"
fi
