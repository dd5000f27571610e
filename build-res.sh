#!/bin/bash
# Called by exec-maven-plugin in generate-sources: build-res.sh <target-dir> <app-package> <framework-res.apk>
set -euo pipefail
T=$1; PKG=$2; FW=$3
B=$(cd "$T/.." && pwd)
AAR=$T/aar; GEN=$T/generated-sources/r; ALLR=$T/r-all
rm -rf "$T/app-src"  # the app sources are copied there anew (pom.xml: app-sources)
mkdir -p "$GEN" "$ALLR" "$T/classes" "$T/test-classes/com/android/tools"

# unzip each AAR once into target/aar/<file-name-without-.aar>/ (test-scoped ones into target/aar-test/)
for kind in aar aar-test; do
  for f in "$T/$kind-files"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); [ -d "$T/$kind/$n" ] || { mkdir -p "$T/$kind/$n"; unzip -qo "$f" -d "$T/$kind/$n"; }
  done
done
S_ARGS=(); PKGS=()
for d in "$AAR"/*/; do
  d=${d%/}
  # (a) classes of the AAR (+ its libs/*.jar) go into target/classes
  if [ ! -e "$d/.extracted" ]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    # (b) make the AAPT2-era resource XML acceptable to aapt v1 (idempotent edits)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.extracted"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
for d in "$T"/aar-test/*/; do
  [ -d "$d" ] || continue
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
done

ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$ALLR"; mkdir -p "$ALLR"
EXTRA=(); [ "${R_MODE:-stub}" = full ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$ALLR" -F "$T/res.ap_" "${EXTRA[@]}"

# The app's R goes to a Maven/Kotlin source root. Each library package gets an R whose nested classes
# just extend the app's (JVM field resolution walks up to the superclass), instead of javac-ing ~2.7 MB of R.java
# per library (R_MODE=full does that: ~16 s for 85 packages).
APPDIR=${PKG//.//}
rm -rf "$GEN"; mkdir -p "$GEN/$APPDIR"
if [ "${R_MODE:-stub}" = full ]; then
  cp "$ALLR/$APPDIR/R.java" "$GEN/$APPDIR/R.java"; rm "$ALLR/$APPDIR/R.java"
  find "$ALLR" -name R.java > "$T/r-libs.txt"
  javac -nowarn -J-Xmx2g --release 8 -d "$T/classes" @"$T/r-libs.txt"
else
  sed -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$ALLR/$APPDIR/R.java" > "$GEN/$APPDIR/R.java"
  TYPES=$(sed -n -E 's/.*public static final class ([A-Za-z_]+) \{.*/\1/p' "$ALLR/$APPDIR/R.java")
  for p in "${PKGS[@]}"; do
    [ "$p" = "$PKG" ] && continue
    d="$GEN/${p//.//}"; mkdir -p "$d"
    { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
      for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
      echo "}"; } > "$d/R.java"
  done
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/res.ap_
android_custom_package=$PKG
PROPS
