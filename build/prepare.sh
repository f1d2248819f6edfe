#!/usr/bin/env bash
# Run by Maven at generate-sources: the sources to compile (src/main/java and stubs/lib, less the files
# named in build/excluded.txt), the classes of each AAR on the class path, and the resources (build/aapt.py).
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"

# 1. sources
rm -rf "$t/src-main"
mkdir -p "$t/src-main"
cp -a "$base/src/main/java/." "$t/src-main/"
if [ -d "$base/stubs/lib" ]; then cp -a "$base/stubs/lib/." "$t/src-main/"; fi
while IFS= read -r f; do
  case "$f" in ''|'#'*) continue ;; esac
  rm -f "$t/src-main/$f"
done < "$base/build/excluded.txt"

# 2. AARs: unpack each; its classes.jar and libs/*.jar go into the class path (the first one wins)
unpack() { # $1 aar folder, $2 classes folder
  mkdir -p "$t/aar" "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n="$(basename "$a" .aar)"
    d="$t/aar/$n"
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qn "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2"
    done
    touch "$d/.done"
  done
}
unpack "$t/aars" "$t/aar-classes"
# test-only AARs (androidx.test): into the test class path
if [ -d "$t/test-aars" ]; then
  mkdir -p "$t/test-only-aars"
  for a in "$t/test-aars"/*.aar; do
    [ -e "$t/aars/$(basename "$a")" ] || cp -u "$a" "$t/test-only-aars/"
  done
  unpack "$t/test-only-aars" "$t/test-aar-classes"
fi
# the class folders start from the libraries' classes alone, so no class of an earlier build stays behind;
# kotlinc writes to target/kotlin-classes (it can't see nested library classes in its own output folder)
rm -rf "$t/classes" "$t/test-classes" "$t/kotlin-classes" "$t/kotlin-test-classes" "$t/maven-status"
cp -al "$t/aar-classes" "$t/classes"
mkdir -p "$t/test-classes"
if [ -d "$t/test-aar-classes" ]; then cp -al "$t/test-aar-classes/." "$t/test-classes/"; fi

# 3. the Kotlin Parcelize compiler plugin, moved from the embeddable compiler's packages to the plain compiler's
p="$t/plugins/kotlin-parcelize-compiler-"*.jar
if [ ! -f "$t/plugins/parcelize-compiler.jar" ]; then
  python3 "$base/build/relocate.py" $p "$t/plugins/parcelize-compiler.jar"
fi

# 4. resources
python3 "$base/build/aapt.py" "$base" "$t"
